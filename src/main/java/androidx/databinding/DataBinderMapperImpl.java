package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: the app's layouts plus the library's (com.welsalia.common).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belnevel.shisy.DataBinderMapperImpl());
    addMapper(new com.welsalia.common.DataBinderMapperImpl());
  }
}
