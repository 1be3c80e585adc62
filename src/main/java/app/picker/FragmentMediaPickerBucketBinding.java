/*
 * Holds the album screen's root layout, progress bar, album list and toolbar. Each field is final
 * and set once in the constructor, and the class does nothing else with them.
 */
package app.picker;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_media_picker_bucket (the gallery's albums), under the name the bucket
 * screen gives its binding: the list, the progress bar and the toolbar.
 */
public final class FragmentMediaPickerBucketBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public FragmentMediaPickerBucketBinding(ConstraintLayout root, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
