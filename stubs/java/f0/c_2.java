package f0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import databinding.LayoutBinding;

/**
 * Stand-in for androidx.databinding.DataBindingUtil under the name R8 gave it (databinding-runtime
 * is not served): inflates a layout into its binding through the app's generated mapper, a.
 */
public final class c_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    /** The mapper, as Kotlin callers name it (DataBinderMapper.instance). */
    public static final DataBinderMapperImpl instance = a;

    private c_2() {
    }

    /** Inflates layoutId and returns its binding (null for a layout without data-binding tags). */
    public static LayoutBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    /** The binding of the layout layoutId whose root is root. */
    public static LayoutBinding bind(View root, int layoutId) {
        return a.getDataBinder(root, layoutId);
    }
}
