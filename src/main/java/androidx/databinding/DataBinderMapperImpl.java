package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it hands on to the app's own
 * mapper, com.dalronia.kharchabook.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalronia.kharchabook.DataBinderMapperImpl());
  }
}
