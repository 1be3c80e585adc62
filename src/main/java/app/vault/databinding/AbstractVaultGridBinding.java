/*
 * Base for a grid screen binding that keeps three image views, a constraint root, a progress bar
 * and a recycler view as final public fields for callers to use directly. Subclasses supply the
 * binding logic. The static inflate method builds an instance from the trash fragment layout
 * through LayoutBinding's inflater.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import master.app.photo.vault.widget.VaultProgressBar;

public abstract class AbstractVaultGridBinding
  extends databinding.LayoutBinding
{
  public static final int DEFAULT_STATE = 0;
  public final AppCompatImageView imageFirst;
  public final AppCompatImageView imageSecond;
  public final AppCompatImageView imageThird;
  public final ConstraintLayout rootLayout;
  public final VaultProgressBar progressBar;
  public final RecyclerView recyclerView;
  
  /**
   * Stores each view as given. The root view and bound object go to LayoutBinding with a third
   * argument of 0.
   */
  public AbstractVaultGridBinding(Object paramObject, View paramView, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, AppCompatImageView paramAppCompatImageView3, ConstraintLayout paramConstraintLayout, VaultProgressBar paramVaultProgressBar, RecyclerView paramRecyclerView)
  {
    super(paramObject, paramView, 0);
    this.imageFirst = paramAppCompatImageView1;
    this.imageSecond = paramAppCompatImageView2;
    this.imageThird = paramAppCompatImageView3;
    this.rootLayout = paramConstraintLayout;
    this.progressBar = paramVaultProgressBar;
    this.recyclerView = paramRecyclerView;
  }

  /** Inflates fragment_trash (layout 0x7f0d004f), whose tag the mapper binds to VaultGridBinding. */
  public static AbstractVaultGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    // The cast succeeds only if the inflated layout yields a binding of this type; otherwise a
    // ClassCastException is thrown here.
    return (AbstractVaultGridBinding) databinding.LayoutBinding.inflateInternal(inflater, R.layout.fragment_trash, root, attachToRoot);
  }
}
