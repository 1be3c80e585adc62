/*
 * Holds the image, icon and label views of a photo item layout. It passes the bound object and
 * root view to LayoutBinding with a third argument of 0.
 */
package app.vault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class AbstractPhotoBinding
  extends databinding.LayoutBinding
{
  public static final int DEFAULT_STATE = 0;
  public final ImageView imageView;
  public final AppCompatImageView iconView;
  public final TextView labelView;
  
  /**
   * Stores each view as given. The fields are final, so subclasses read them but cannot reassign
   * them.
   */
  public AbstractPhotoBinding(Object paramObject, View paramView, ImageView paramImageView, AppCompatImageView paramAppCompatImageView, TextView paramTextView)
  {
    super(paramObject, paramView, 0);
    this.imageView = paramImageView;
    this.iconView = paramAppCompatImageView;
    this.labelView = paramTextView;
  }
}
