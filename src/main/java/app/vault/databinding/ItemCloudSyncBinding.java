/*
 * Binds one settings row. Each setter stores its value, raises one dirty bit and requests a
 * rebind. executeBindings() takes the bits and clears them under the lock, then writes only the
 * views whose bit, or the full-rebind bit, is set. hasPendingBindings() reports any bit still set,
 * and invalidateAll() replaces the bits with the full rebind.
 */
package app.vault.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One settings row. Bits: 1 icon, 2 title, 4 subtitle, 8 full rebind. Every mask in executeBindings() includes
 * 8, so a full rebind writes all three views.
 */
public class ItemCloudSyncBinding
  extends databinding.LayoutBinding
{
  public Drawable icon;
  public long dirtyFlags;
  public String title;
  public String subtitle;
  public final ImageView image;
  public final TextView titleView;
  public final TextView subtitleView;
  
  public ItemCloudSyncBinding(View paramView)
  {
    // mapBindings gets 4 slots, one for each view the constructor below reads from the array.
    this(paramView, databinding.LayoutBinding.mapBindings(paramView, 4, null, null));
  }

  private ItemCloudSyncBinding(View paramView, Object[] arrayOfObject)
  {
    super(null, paramView, 0);
    // Slot 0 is the root, 1 the image, 2 the subtitle view and 3 the title view.
    ImageView imageView = (ImageView)arrayOfObject[1];
    TextView textView1 = (TextView)arrayOfObject[3];
    TextView textView2 = (TextView)arrayOfObject[2];
    // invalidateAll() below replaces this with 8, so the constructor ends with every view pending.
    dirtyFlags = -1L;
    image = imageView;
    image.setTag(null);
    ((ConstraintLayout)arrayOfObject[0]).setTag(null);
    titleView = textView1;
    titleView.setTag(null);
    subtitleView = textView2;
    subtitleView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long l2;
    synchronized (this)
    {
      // The flags are copied and cleared in one locked step, so a setter that runs during the pass
      // raises its bit again for the next pass instead of being lost.
      l2 = dirtyFlags;
      dirtyFlags = 0L;
    }
    Drawable localDrawable = icon;
    String str1 = title;
    String str2 = subtitle;
    // Example: after setTitle alone the flags are 2, so 2 & 0xA writes the title, while 2 & 9 and
    // 2 & 0xC are 0 and the icon and subtitle stay as they were; after invalidateAll() the flags
    // are 8 and all three checks pass.
    long l1 = l2 & 0xA;
    long l3 = l2 & 0xC;
    if ((l2 & 9) != 0L) {
      image.setImageDrawable(localDrawable);
    }
    if (l1 != 0L) {
      TextViewBindingAdapter.setText(titleView, str1);
    }
    if (l3 != 0L) {
      TextViewBindingAdapter.setText(subtitleView, str2);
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
      // This is an assignment, not an OR, so pending single bits are dropped; nothing is lost,
      // since 8 rewrites every view.
      dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    // No field of this binding is observed, so every change arrives through the setters.
    return false;
  }
  
  public final void setTitle(String title)
  {
    // The field is set before the flag, so a pass that sees bit 2 also reads the new title.
    this.title = title;
    synchronized (this)
    {
      dirtyFlags =  2 | dirtyFlags;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }
  
  public final void setIcon(Drawable icon)
  {
    this.icon = icon;
    synchronized (this)
    {
      dirtyFlags = 1 | dirtyFlags;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }
  
  public final void setSubtitle(String subtitle) {
	    this.subtitle = subtitle;
	    synchronized (this)
	    {
	      dirtyFlags =  4 | dirtyFlags;
	    }
	    notifyPropertyChanged(18);
	    requestRebind();
	  }
}
