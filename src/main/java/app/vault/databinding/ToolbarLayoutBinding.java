/*
 * Holds the folder add menu's three entry bindings, fixed at construction, and the isVideo flag
 * that the subclass reads in its pass.
 */
package app.vault.databinding;

import android.view.View;

import databinding.LayoutBinding;

/**
 * Base for the folder screens' add menu (layout_menu_image_folder): its three entries are
 * included item_pop_menu bindings. isVideo may be null, which counts as a photo folder.
 */
public abstract class ToolbarLayoutBinding extends LayoutBinding {
    /**
     * Writing this field sets no dirty bit, so a new value shows only when a pass runs the isVideo
     * branch, for example after invalidateAll().
     */
    public Boolean isVideo;

    public ToolbarLayoutBinding(Object _bindingComponent, View _root, ItemPopMenuBinding addItem, ItemPopMenuBinding disableItem, ItemPopMenuBinding menuItem) {
        // The 3 passed up lines up with local field ids 0 to 2, the three entries.
        super(_bindingComponent, _root, 3);
        this.addItem = addItem;
        this.disableItem = disableItem;
        this.menuItem = menuItem;
    }

    public final ItemPopMenuBinding addItem;

    public final ItemPopMenuBinding disableItem;

    public final ItemPopMenuBinding menuItem;

}
