/*
 * Supplies the mappers that DataBindingUtil looks up layouts in.
 */
package androidx.databinding;

/**
 * The app's mapper as the data-binding compiler generates it, which DataBindingUtil
 * loads: it merges the module mappers, starting from the app module's
 * (master.app.photo.vault.calculator.DataBinderMapperImpl), which brings the library module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        // Only the app module's mapper is added; any others come through it.
        addMapper(new master.app.photo.vault.calculator.DataBinderMapperImpl());
    }
}
