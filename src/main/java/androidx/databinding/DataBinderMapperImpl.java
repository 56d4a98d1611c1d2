package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates: it merges the app module's mapper and, through
 * its dependencies, every module mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dk.ok.android.obrono.DataBinderMapperImpl());
    }
}
