package databinding;

/**
 * Stand-in for androidx.databinding.ViewDataBinding.IncludedLayouts (databinding-runtime is not
 * served): for each bound view that has includes, the included layouts' names, their slots and
 * their layout ids.
 */
public final class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
    }

    /** setIncludes for slot 1: every layout of the app holds its includes in its binding_1 view. */
    public void setIncludes(String[] layouts, int[] indexes, int[] layoutIds) {
        // androidx's setIncludes takes the slot as its first argument; this one has none.
        this.layouts[1] = layouts;
        this.indexes[1] = indexes;
        this.layoutIds[1] = layoutIds;
    }

    /**
     * The position, from minInclude on, of the include whose root tag (layout/name_0) names one of
     * the layouts included in slot index, or -1.
     */
    public int find(int index, String tag, int minInclude) {
        if (layouts[index] == null) {
            return -1;
        }
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        for (int i = minInclude; i < layouts[index].length; i++) {
            if (name.equals(layouts[index][i])) {
                return i;
            }
        }
        return -1;
    }
}
