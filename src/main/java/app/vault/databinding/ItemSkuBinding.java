/*
 * Binds one plan card. Five setters store the click listener, title, subtitle, price and checked
 * state and set one bit each, and executeBindings() takes the bits under the lock and applies only
 * those that are set, with 0x20 applying all of them. This binding holds the former price view but
 * never writes to it.
 */
package app.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import master.app.photo.vault.R;

/**
 * One plan to buy (item_sku): the card takes the click and shows the checked plan. Bits: 1 click
 * listener, 2 title, 4 subtitle, 8 price, 0x10 checked, 0x20 full rebind. Every mask in executeBindings()
 * includes 0x20.
 */
public final class ItemSkuBinding
  extends databinding.LayoutBinding
{
  public static final SparseIntArray VIEWS_BY_ID;
  public long dirtyFlags;
  private View.OnClickListener clickListener;
  private String title;
  private String subtitle;
  private String price;
  private boolean checked;
  public final MaterialCardView card;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView priceText;
  /** The price before the discount, which the screen strikes through. */
  public final TextView priceView;

  static
  {
    VIEWS_BY_ID = new SparseIntArray();
    // Maps the former price view's id to slot 4, the slot the constructor reads it from;
    // mapBindings gets five slots so that it fits.
    VIEWS_BY_ID.put(R.id.priceView, 4);
  }

  public ItemSkuBinding(View paramView)
  {
    this(paramView, databinding.LayoutBinding.mapBindings(paramView, 5, null, VIEWS_BY_ID));
  }

  private ItemSkuBinding(View paramView, Object[] arrayOfObject)
  {
    super(null, paramView, 0);
    // Slot 0 is the card, 1 the title, 2 the subtitle, 3 the price and 4 the former price.
    dirtyFlags = -1L;
    card = (MaterialCardView)arrayOfObject[0];
    card.setTag(null);
    titleView = (TextView)arrayOfObject[1];
    titleView.setTag(null);
    subtitleView = (TextView)arrayOfObject[2];
    subtitleView.setTag(null);
    priceText = (TextView)arrayOfObject[3];
    priceText.setTag(null);
    priceView = (TextView)arrayOfObject[4];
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
    // Example: setChecked(true) alone leaves the flags at 0x10, so only 0x10 & 0x30 is nonzero;
    // just card.setChecked(true) runs, and the texts and listener stay as they were.
    if ((l & 0x21) != 0L) {
      card.setOnClickListener(clickListener);
    }
    if ((l & 0x22) != 0L) {
      TextViewBindingAdapter.setText(titleView, title);
    }
    if ((l & 0x24) != 0L) {
      TextViewBindingAdapter.setText(subtitleView, subtitle);
    }
    if ((l & 0x28) != 0L) {
      TextViewBindingAdapter.setText(priceText, price);
    }
    if ((l & 0x30) != 0L) {
      card.setChecked(checked);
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
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }

  /**
   * Sets bit 1 without a property change notice, as setPrice does; the new listener reaches the
   * card on the next pass.
   */
  public final void setClickListener(View.OnClickListener clickListener)
  {
    this.clickListener = clickListener;
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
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

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
    synchronized (this)
    {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  /**
   * Returns the last price passed to setPrice, or null before any call, whether or not a pass has
   * shown it yet.
   */
  public final String getPrice()
  {
    return price;
  }

  public final void setPrice(String price)
  {
    this.price = price;
    synchronized (this)
    {
      dirtyFlags |= 8L;
    }
    requestRebind();
  }

  /**
   * Bit 0x10 carries the checked state to the card on the next pass; false unchecks the card.
   */
  public final void setChecked(boolean checked)
  {
    this.checked = checked;
    synchronized (this)
    {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }
}
