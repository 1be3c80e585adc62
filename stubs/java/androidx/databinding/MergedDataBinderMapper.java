package androidx.databinding;

import android.view.View;

import databinding.BinderMapper;
import databinding.LayoutBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for androidx.databinding.MergedDataBinderMapper (databinding-runtime is not served):
 * asks the mappers added to it, and the mappers they depend on, in turn.
 */
public class MergedDataBinderMapper extends BinderMapper {
    private final Set<Class<? extends BinderMapper>> existingMapper = new HashSet<>();
    private final List<BinderMapper> mappers = new CopyOnWriteArrayList<>();

    public void addMapper(BinderMapper mapper) {
        if (existingMapper.add(mapper.getClass())) {
            mappers.add(mapper);
            for (BinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public LayoutBinding getDataBinder(View view, int layoutId) {
        for (BinderMapper mapper : mappers) {
            LayoutBinding binding = mapper.getDataBinder(view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // Null once no added mapper binds the layout; androidx.databinding's class would first
        // load any feature-module mappers it was told of and ask again.
        return null;
    }

    @Override
    public LayoutBinding getDataBinderForViews(View[] views, int layoutId) {
        for (BinderMapper mapper : mappers) {
            LayoutBinding binding = mapper.getDataBinderForViews(views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
