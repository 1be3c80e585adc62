/*
 * Declares the typed view holder for a settings item layout: fourteen views fixed at construction,
 * three of them ItemSettingsBinding actions, plus three bound values: checked, title and summary.
 * The values are public fields with abstract setters, so how a new value is stored and rebound is
 * left to the concrete subclass.
 */
package app.vault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import master.app.photo.vault.widget.VaultProgressBar;

import databinding.LayoutBinding;

public abstract class SettingsItemBinding extends LayoutBinding {
    public static final int NONE;

    /**
     * A Boolean, so null is a third state apart from true and false; what null shows depends on
     * the subclass binding.
     */
    public Boolean checked;

    public String title;

    public String summary;

    static {
        NONE = 0;
    }

    public SettingsItemBinding(Object _bindingComponent, View _root, TextView titleText, AppCompatTextView subtitleText, LinearLayoutCompat rowLayout, ImageView iconView, MaterialCardView cardView, ItemSettingsBinding leftAction, ItemSettingsBinding middleAction, ItemSettingsBinding rightAction, VaultProgressBar progressBar, SwitchMaterial switchView, TextView valueText, TextView labelText, TextView detailText, TextView badgeText) {
        // Passes 3 to the base constructor; in the other bindings shown, this number equals the
        // count of local field ids their onFieldChange handles.
        super(_bindingComponent, _root, 3);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rowLayout = rowLayout;
        this.iconView = iconView;
        this.cardView = cardView;
        this.leftAction = leftAction;
        this.middleAction = middleAction;
        this.rightAction = rightAction;
        this.progressBar = progressBar;
        this.switchView = switchView;
        this.valueText = valueText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.badgeText = badgeText;
    }

    /**
     * Subclasses implement these three setters; writing the public fields directly bypasses
     * whatever the setters do.
     */
    public abstract void setTitle(String title);

    public abstract void setChecked(Boolean checked);

    public abstract void setSummary(String summary);

    public final TextView titleText;

    public final AppCompatTextView subtitleText;

    public final LinearLayoutCompat rowLayout;

    public final ImageView iconView;

    public final MaterialCardView cardView;

    public final ItemSettingsBinding leftAction;

    public final ItemSettingsBinding middleAction;

    public final ItemSettingsBinding rightAction;

    public final VaultProgressBar progressBar;

    public final SwitchMaterial switchView;

    public final TextView valueText;

    public final TextView labelText;

    public final TextView detailText;

    public final TextView badgeText;

}
