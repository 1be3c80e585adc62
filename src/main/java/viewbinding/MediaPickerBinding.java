/*
 * Holds the picker screen's views. Four are passed in by the caller, while the count label is
 * looked up under the root when the binding is built.
 */
package viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import master.app.photo.vault.R;

/**
 * The views of media_picker: the album's grid, the toolbar, the import button and the count of the
 * selected items.
 */
public final class MediaPickerBinding {
    public final ConstraintLayout root;
    public final TextView confirmBtn;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView countText;

    public MediaPickerBinding(ConstraintLayout root, TextView confirmBtn, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.confirmBtn = confirmBtn;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        // findViewById searches the root's whole hierarchy, so if the layout has no view with id
        // count_text this field stays null and every use of it must allow for that.
        this.countText = root.findViewById(R.id.count_text);
    }
}
