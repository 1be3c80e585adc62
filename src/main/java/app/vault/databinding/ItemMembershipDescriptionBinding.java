/*
 * Binds one vault row the same way as the settings row. Setters store a value and OR in its bit,
 * and executeBindings() swaps the flags for 0 under the lock and writes the views whose bit, or
 * the full-rebind bit 8, is set. The constructor maps four slots and ends with invalidateAll(), so
 * the first pass writes all three views.
 */
package app.vault.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Vault row. Bits: 1 title, 2 icon, 4 subtitle, 8 full rebind. Every mask in executeBindings() includes 8, so a
 * full rebind writes all three views.
 */
public final class ItemMembershipDescriptionBinding
  extends databinding.LayoutBinding
{
  public long dirtyFlags;
  public final TextView titleView;
  public final AppCompatImageView iconView;
  public String title;
  public Drawable icon;
  public final TextView labelView;
  public String subtitle;
  
  public ItemMembershipDescriptionBinding(View paramView)
  {
    this(paramView, databinding.LayoutBinding.mapBindings(paramView, 4, null, null));
  }

  private ItemMembershipDescriptionBinding(View paramView, Object[] arrayOfObject)
  {
    super(null, paramView, 0);
    // Slot 0 is the root, 1 the icon, 2 the label view and 3 the title view.
    TextView textView1 = (TextView)arrayOfObject[3];
    AppCompatImageView imageView = (AppCompatImageView)arrayOfObject[1];
    TextView textView2 = (TextView)arrayOfObject[2];
    // invalidateAll() at the end of the constructor overwrites this with 8.
    dirtyFlags = -1L;
    titleView = textView1;
    titleView.setTag(null);
    iconView = imageView;
    iconView.setTag(null);
    ((ConstraintLayout)arrayOfObject[0]).setTag(null);
    labelView = textView2;
    labelView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long l2;
    synchronized (this)
    {
      l2 = dirtyFlags;
      dirtyFlags = 0L;
    }
    String str1 = title;
    Drawable localDrawable = icon;
    String str2 = subtitle;
    // Example: setDescription("x") alone leaves the flags at 4, so 4 & 0xC is nonzero and
    // titleView shows "x", while 4 & 0x9 and 4 & 0xA are 0 and labelView and the icon keep what
    // they showed.
    long l1 = l2 & 0x9;
    long l3 = l2 & 0xA;
    // Field and view names cross here: subtitle is written to titleView, and title, set through
    // setTitle, to labelView.
    if ((0xC & l2) != 0L) {
      TextViewBindingAdapter.setText(titleView, str2);
    }
    if (l3 != 0L) {
      iconView.setImageDrawable(localDrawable);
    }
    if (l1 != 0L)
    {
      TextViewBindingAdapter.setText(labelView, str1);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // The flags are read under the lock so a setter on another thread is seen. This returns true
      // from construction until the first pass, since invalidateAll() leaves 8.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces the flags with 8 rather than adding to them; 8 matches every mask in
      // executeBindings().
      dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }
  
  /**
   * Fills the subtitle field, which executeBindings() writes to titleView; bit 4 marks the change.
   */
  public final void setDescription(String subtitle)
  {
    this.subtitle = subtitle;
    synchronized (this)
    {
      dirtyFlags = (0x4 | dirtyFlags);
    }
    notifyPropertyChanged(6);
    requestRebind();
  }
  
  /**
   * Bit 2 makes the next pass set the drawable on iconView; a null icon is passed on as it is.
   */
  public final void setIcon(Drawable icon)
  {
    this.icon = icon;
    synchronized (this)
    {
      dirtyFlags = (0x2 | dirtyFlags);
    }
    notifyPropertyChanged(8);
    requestRebind();
  }
  
  public final void setTitle(String title)
  {
    // Stored in the title field before the flag is set, so a pass that sees bit 1 reads the new
    // value.
    this.title = title;
    synchronized (this)
    {
      dirtyFlags = (0x1 | dirtyFlags);
    }
    notifyPropertyChanged(18);
    requestRebind();
  }
}
