/*
 * Binds three values, checked, title and summary, onto the settings screen views and three
 * included settings item bindings. Each setter stores its value, sets one bit in dirtyFlags under
 * the instance lock and requests a rebind. executeBindings later takes and clears the flags in one
 * locked step and writes only the views whose mask matches. After invalidateAll the next pass also
 * sets the includes' icons and titles. Changes reported by the includes set separate low bits that
 * only mark the binding as pending.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import master.app.photo.vault.widget.VaultProgressBar;

public final class SettingsFragmentBinding
  extends SettingsItemBinding
{
  /**
   * Sized to hold index 20, the highest view index used below. The three includes take indices 6,
   * 7 and 8, all with the item_settings layout.
   */
  public static final databinding.IncludedLayouts INCLUDES = new databinding.IncludedLayouts(21);
  /**
   * Maps each listed view id to its index, 9 through 20, after the three include slots.
   */
  public static final SparseIntArray VIEW_ID_MAP;
  /**
   * Bits: 1, 2 and 4 from include changes, 8 for checked, 0x10 for title, 0x20 for summary and
   * 0x40 for a full rebind.
   */
  public long dirtyFlags;
  
  static
  {
    INCLUDES.setIncludes(new String[] { "item_settings", "item_settings", "item_settings" }, new int[] { 6, 7, 8 }, new int[] { R.layout.item_settings, R.layout.item_settings, R.layout.item_settings });
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.actionBar, 9);
    VIEW_ID_MAP.put(R.id.title, 10);
    VIEW_ID_MAP.put(R.id.scrollView, 11);
    VIEW_ID_MAP.put(R.id.image_premium, 12);
    VIEW_ID_MAP.put(R.id.image_header, 13);
    VIEW_ID_MAP.put(R.id.text_membership, 14);
    VIEW_ID_MAP.put(R.id.text_membership_label, 15);
    VIEW_ID_MAP.put(R.id.btn_go_premium, 16);
    VIEW_ID_MAP.put(R.id.container, 17);
    VIEW_ID_MAP.put(R.id.label_hint, 18);
    VIEW_ID_MAP.put(R.id.switch_cache, 19);
    VIEW_ID_MAP.put(R.id.progressBar, 20);
  }
  
  public SettingsFragmentBinding(Object paramObject, View paramView, TextView paramTextView1, AppCompatTextView paramAppCompatTextView, LinearLayoutCompat paramLinearLayoutCompat, ImageView paramImageView, MaterialCardView paramMaterialCardView, ItemSettingsBinding paramIncludedItemBinding1, ItemSettingsBinding paramIncludedItemBinding2, ItemSettingsBinding paramIncludedItemBinding3, VaultProgressBar paramVaultProgressBar, SwitchMaterial paramSwitchMaterial, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5)
  {
    super(paramObject, paramView, paramTextView1, paramAppCompatTextView, paramLinearLayoutCompat, paramImageView, paramMaterialCardView, paramIncludedItemBinding1, paramIncludedItemBinding2, paramIncludedItemBinding3, paramVaultProgressBar, paramSwitchMaterial, paramTextView2, paramTextView3, paramTextView4, paramTextView5);
  }
  
  @Override
  public final void executeBindings()
  {
    long l2;
    synchronized (this)
    {
      // Reading and clearing the flags together under the lock means that a setter running after
      // this point sets a fresh bit and schedules another pass, so its change is not lost.
      l2 = dirtyFlags;
      dirtyFlags = 0L;
    }
    Boolean checked = this.checked;
    String title = this.title;
    String summary = this.summary;
    int n = 0;
    // 0x48 selects a checked change or a full rebind; visibility is recomputed only in those
    // cases.
    long l1 = l2 & 0x48;
    int j;
    if (l1 != 0L)
    {
      boolean isChecked;
      // A null checked counts as unchecked. With no value set, the subtitle shows and the card,
      // detail and badge views hide.
      if (checked == null) {
        isChecked = false;
      } else {
        isChecked = checked;
      }
      if (l1 != 0L)
      {
        l2 |= isChecked ? 0x100 : 0x80;
      }
      // 4 is View.INVISIBLE and 0 is View.VISIBLE. For checked true, n becomes 4 and j stays 0, so
      // the subtitle hides and the other three views show.
      int i = isChecked ? 4 : 0;
      boolean unchecked = !isChecked;
      if ((l2 & 0x48) != 0L)
      {
        l2 |= unchecked ? 0x400 : 0x200;
      }
      if (unchecked) {
        n = 4;
      }
      j = n;
      n = i;
    }
    else
    {
      j = 0;
    }
    // Each mask pairs one setter bit with 0x40: 0x50 for title and 0x60 for summary. For example,
    // setTitle alone gives 0x10, so only badgeText is rewritten.
    long l3 = l2 & 0x50;
    long l4 = l2 & 0x60;
    // The subtitle turns invisible while checked, the other views while unchecked
    if ((0x48 & l2) != 0L)
    {
      subtitleText.setVisibility(n);
      cardView.setVisibility(j);
      detailText.setVisibility(j);
      badgeText.setVisibility(j);
    }
    // Only a full rebind sets 0x40, so the action icons and titles are applied after invalidateAll(), not on
    // each state change.
    if ((l2 & 0x40) != 0L)
    {
      leftAction.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_privacy));
      leftAction.setTitle(root.getResources().getString(R.string.privacy_policy));
      middleAction.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_share));
      middleAction.setTitle(root.getResources().getString(R.string.reset_password));
      rightAction.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_action_trash));
      rightAction.setTitle(root.getResources().getString(R.string.trash));
    }
    if (l4 != 0L) {
      TextViewBindingAdapter.setText(detailText, summary);
    }
    if (l3 != 0L) {
      TextViewBindingAdapter.setText(badgeText, title);
    }
    // Each include runs its own pass after the values above have been handed to it.
    middleAction.executeBindingsInternal();
    rightAction.executeBindingsInternal();
    leftAction.executeBindingsInternal();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    // The binding's own flags are checked under the lock, and the includes are then asked outside
    // it. If any one of the four is dirty, the method returns true.
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (middleAction.hasPendingBindings()) {
      return true;
    }
    if (rightAction.hasPendingBindings()) {
      return true;
    }
    if (leftAction.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this)
    {
      // This overwrites rather than adds. 0x40 is in every mask executeBindings() tests, so the next pass writes
      // every view.
      dirtyFlags = 64L;
    }
    // Each include is invalidated as well, so its own views rebind on the next pass.
    middleAction.invalidateAll();
    rightAction.invalidateAll();
    leftAction.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    // The first argument picks the include: 0 sets bit 1, 1 sets bit 2 and 2 sets bit 4, only when
    // the second argument is 0. No mask in executeBindings() reads these bits; they only make hasPendingBindings() report true.
    switch (paramInt1)
    {
    default: 
      return false;
    case 2: 
    {
      ItemSettingsBinding binding = (ItemSettingsBinding) paramObject;
      if (paramInt2 == 0) {
        synchronized (this)
        {
          dirtyFlags |= 4L;
          return true;
        }
      }
      return false;
    }
    case 1: 
    {
      ItemSettingsBinding binding = (ItemSettingsBinding) paramObject;
      return onChangeSubtitle(paramInt2);
    }
    case 0: 
    {
      ItemSettingsBinding binding = (ItemSettingsBinding) paramObject;
      return onChangeShowAdvanced(paramInt2);
    }
    }
  }
  
  @Override
  public final void setSummary(String summary)
  {
    // The field is written before the flag is set under the lock, so an executeBindings() pass that takes the
    // flag also sees the new value.
    this.summary = summary;
    synchronized (this)
    {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }
  
  @Override
  public final void setTitle(String title)
  {
    // Follows the same order as setSummary: store the value, set the flag under the lock, notify,
    // then request a rebind.
    this.title = title;
    synchronized (this)
    {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setChecked(Boolean checked)
  {
    this.checked = checked;
    synchronized (this)
    {
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }
  
  /**
   * Sets bit 1 and returns true only when the second onFieldChange argument is 0. Any other value
   * leaves the flags unchanged and returns false.
   */
  public final boolean onChangeShowAdvanced(int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Same as the method above, but with bit 2.
   */
  public final boolean onChangeSubtitle(int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
}
