package androidx.databinding;

/**
 * The app's mapper as the data-binding compiler generates it, which DataBindingUtil (f0.c_2)
 * loads: it merges the module mappers. The app module's mapper
 * (master.app.photo.vault.calculator.DataBinderMapperImpl, which depends on this one) joins once
 * the calculator's binding compiles; until then the library module's mapper is added directly.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new master.app.photo.vault.DataBinderMapperImpl());
    }
}
