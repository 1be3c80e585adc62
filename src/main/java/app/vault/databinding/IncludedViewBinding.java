/*
 * Gives the album add menu binding its two entry bindings, fixed at construction, and tells the
 * base class it tracks two local fields.
 */
package app.vault.databinding;

import android.view.View;

import databinding.LayoutBinding;

/**
 * Base for the album's add menu (layout_menu_image_list): its two entries are included
 * item_pop_menu bindings.
 */
public abstract class IncludedViewBinding extends LayoutBinding {

    public IncludedViewBinding(Object _bindingComponent, View _root, ItemPopMenuBinding firstAction, ItemPopMenuBinding secondAction) {
        // The 2 passed up lines up with local field ids 0 and 1, the two entries.
        super(_bindingComponent, _root, 2);
        // Both entries are final, so a subclass always works on the same two child bindings it was
        // built with.
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    public final ItemPopMenuBinding firstAction;

    public final ItemPopMenuBinding secondAction;

}
