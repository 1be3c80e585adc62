package app.vault.databinding;

import android.view.View;

import f0.h_2;

/**
 * Base for the album's add menu (layout_menu_image_list): its two entries are included
 * item_pop_menu bindings.
 */
public abstract class IncludedViewBinding extends h_2 {

    public IncludedViewBinding(Object _bindingComponent, View _root, ItemPopMenuBinding firstAction, ItemPopMenuBinding secondAction) {
        // The 2 passed up lines up with local field ids 0 and 1, the two entries.
        super(_bindingComponent, _root, 2);
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    public final ItemPopMenuBinding firstAction;

    public final ItemPopMenuBinding secondAction;

}
