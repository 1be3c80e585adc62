package androidx.databinding.library.baseAdapters;

import android.view.View;

import databinding.BinderMapper;
import databinding.LayoutBinding;

/**
 * Stand-in for the mapper of androidx.databinding:databinding-adapters (not served). That library
 * has no layouts, so it binds none.
 */
public class DataBinderMapperImpl extends BinderMapper {
    @Override
    public LayoutBinding getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public LayoutBinding getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
