/*
 * Binds one pop-up menu entry. setIcon and setTitle store their values and set bits 1 and 2, and
 * executeBindings() takes the bits under the lock and sets the drawable and the text whose bit, or
 * the full-rebind bit 4, is set. The menu bindings call these setters from their own passes.
 */
package app.vault.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * One entry of a pop-up menu (item_pop_menu). Bits: 1 icon, 2 title, 4 full rebind. Every mask in
 * executeBindings() includes 4, so a full rebind writes both views.
 */
public final class ItemPopMenuBinding
  extends databinding.LayoutBinding
{
  public long dirtyFlags;
  public Drawable icon;
  public String title;
  public final AppCompatImageView iconView;
  public final TextView titleView;

  public ItemPopMenuBinding(View paramView)
  {
    this(paramView, databinding.LayoutBinding.mapBindings(paramView, 3, null, null));
  }

  private ItemPopMenuBinding(View paramView, Object[] arrayOfObject)
  {
    super(null, paramView, 0);
    // Slot 0 is the root, 1 the icon and 2 the title view.
    dirtyFlags = -1L;
    iconView = (AppCompatImageView)arrayOfObject[1];
    iconView.setTag(null);
    ((LinearLayout)arrayOfObject[0]).setTag(null);
    titleView = (TextView)arrayOfObject[2];
    titleView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Example: setIcon then setTitle before one pass leave the flags at 3, so 3 & 5 and 3 & 6 are
    // both nonzero and both views are written in that pass.
    if ((l & 5) != 0L) {
      // The fields are read after the lock is released, so a value set between the swap and this
      // line is shown now and then again on the next pass.
      iconView.setImageDrawable(icon);
    }
    if ((l & 6) != 0L) {
      TextViewBindingAdapter.setText(titleView, title);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }

  public final void setIcon(Drawable icon)
  {
    this.icon = icon;
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }

  public final void setTitle(String title)
  {
    this.title = title;
    synchronized (this)
    {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }
}
