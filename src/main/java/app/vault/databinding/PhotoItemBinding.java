package app.vault.databinding;

import master.app.photo.vault.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Photo item binding with no variables. executeBindings() only clears the flags and onFieldChange() returns false for every
 * change.
 */
public final class PhotoItemBinding
  extends AbstractPhotoBinding
{
  public static final SparseIntArray VIEW_ID_MAP;
  public long dirtyFlags;
  
  static
  {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.image, 1);
    VIEW_ID_MAP.put(R.id.title_layout, 2);
    VIEW_ID_MAP.put(R.id.text_title, 3);
    VIEW_ID_MAP.put(R.id.image_sync, 4);
  }

  public PhotoItemBinding(Object paramObject, View paramView, ImageView paramImageView, AppCompatImageView paramAppCompatImageView, TextView paramTextView)
  {
    super(paramObject, paramView, paramImageView, paramAppCompatImageView, paramTextView);
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Makes hasPendingBindings() return true until the next executeBindings() pass resets the flags to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }
}
