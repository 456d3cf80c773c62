/*
 * Registers the app module's generated mapper in the merged mapper, so binding lookups for the
 * app's layouts go through it.
 */
package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: the app module's mapper, which
 * brings in those of the modules and libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.rallevex.recgo.DataBinderMapperImpl());
    }
}
