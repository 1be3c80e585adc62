package app.vault.databinding;

import master.app.photo.vault.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import master.app.photo.vault.widget.VaultProgressBar;

/**
 * Grid binding with no bound variables. executeBindings() only clears the flags and onFieldChange() returns false for every
 * change, so this class never writes to the views.
 */
public final class VaultGridBinding
  extends AbstractVaultGridBinding
{
  public static final SparseIntArray VIEW_ID_MAP;
  public long dirtyFlags;
  
  static
  {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.actionBar, 1);
    VIEW_ID_MAP.put(R.id.title, 2);
    VIEW_ID_MAP.put(R.id.btn_back, 3);
    VIEW_ID_MAP.put(R.id.btn_empty, 4);
    VIEW_ID_MAP.put(R.id.btn_select, 5);
    VIEW_ID_MAP.put(R.id.recyclerview, 6);
    VIEW_ID_MAP.put(R.id.progressBar, 7);
  }
  
  public VaultGridBinding(Object paramObject, View paramView, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, AppCompatImageView paramAppCompatImageView3, ConstraintLayout paramConstraintLayout, VaultProgressBar paramVaultProgressBar, RecyclerView paramRecyclerView)
  {
    super(paramObject, paramView, paramAppCompatImageView1, paramAppCompatImageView2, paramAppCompatImageView3, paramConstraintLayout, paramVaultProgressBar, paramRecyclerView);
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
      // Any nonzero value makes hasPendingBindings() return true until the next executeBindings() pass clears it.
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
