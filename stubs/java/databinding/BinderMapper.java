package databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not served; see
 * LayoutBinding): a module's generated table from layout ids to binding classes.
 */
public abstract class BinderMapper {
    /** The binding of the layout layoutId whose root is view, or null when it is not this module's. */
    public abstract LayoutBinding getDataBinder(View view, int layoutId);

    /** The binding of a merge layout whose roots are views, or null. */
    public abstract LayoutBinding getDataBinderForViews(View[] views, int layoutId);

    /** The mappers of the modules this one depends on. */
    public List<BinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
