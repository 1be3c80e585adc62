/*
 * Holds the folder menu's coordinator root and its included toolbar-layout binding, and passes 1
 * to the base, matching the single local field id 0 that FolderMenuBinding handles.
 */
package app.vault.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import databinding.LayoutBinding;

public abstract class FolderMenuBaseBinding extends LayoutBinding {
   
    public FolderMenuBaseBinding(Object _bindingComponent, View _root, CoordinatorLayout menuRoot, ToolbarLayoutBinding folderList) {
        super(_bindingComponent, _root, 1);
        this.menuRoot = menuRoot;
        this.folderList = folderList;
    }

    public final CoordinatorLayout menuRoot;

    public final ToolbarLayoutBinding folderList;

}
