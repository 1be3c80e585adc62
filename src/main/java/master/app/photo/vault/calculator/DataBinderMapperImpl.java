/*
 * Maps data-binding layout IDs to generated binding classes for this module, which registers only
 * fragment_calculator. collectDependencies returns the base adapters' mapper and the parent
 * package's mapper, so layouts from those modules are resolved there. Both lookup methods
 * translate the layout ID through layoutIdMap and require a tag on the root view.
 */
package master.app.photo.vault.calculator;

import text.TextJoiner;

import android.util.SparseIntArray;
import android.view.View;

import calculator.databinding.CalculatorBindingImpl;

import databinding.LayoutBinding;
import databinding.BinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {
  private static final int LAYOUT_FRAGMENTCALCULATOR = 1;

  /**
   * SparseIntArray.get returns 0 for unknown keys, so internal IDs start at 1 and 0 means the
   * layout is not handled here.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.fragment_calculator, LAYOUT_FRAGMENTCALCULATOR);
  }

  @Override
  public final List<BinderMapper> collectDependencies() {
    ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new master.app.photo.vault.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final LayoutBinding getDataBinder(View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Layouts outside this module fall through and return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALCULATOR: {
          // Only this exact tag yields a binding; a tagged view with any other tag is rejected
          // below.
          if ("layout/fragment_calculator_0".equals(tag)) {
            return new CalculatorBindingImpl(view);
          }
          throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for fragment_calculator is invalid. Received: "));
        }
      }
    }
    return null;
  }

  @Override
  public final LayoutBinding getDataBinderForViews(View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check passes, this method still returns null for every layout.
    return null;
  }

}
