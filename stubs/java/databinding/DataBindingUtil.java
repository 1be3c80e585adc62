package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not served): inflates a
 * layout into its binding through the app's generated mapper.
 */
public final class DataBindingUtil {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** Inflates layoutId and returns its binding (null for a layout without data-binding tags). */
    public static LayoutBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last child is bound; androidx binds every view a merge layout added, through
        // getDataBinderForViews.
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    /** The binding of the layout layoutId whose root is root. */
    public static LayoutBinding bind(View root, int layoutId) {
        return mapper.getDataBinder(root, layoutId);
    }
}
