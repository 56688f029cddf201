package androidx.databinding;

/**
 * The app-level binder mapper DataBindingUtil looks for (the data-binding compiler writes it; this
 * build has none). It hands the app's layouts to com.dorvenia.planefinder.DataBinderMapperImpl,
 * loaded by name, so included data-bound layouts (the map's marker sheets) can be bound.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dorvenia.planefinder");
    }
}
