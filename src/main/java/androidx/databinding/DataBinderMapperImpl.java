package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil loads: the modules' mappers (each brings its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alritec.module_base.DataBinderMapperImpl());
    addMapper(new com.alritec.module_home.DataBinderMapperImpl());
    addMapper(new com.alritec.module_mine.DataBinderMapperImpl());
    addMapper(new com.alritec.room.DataBinderMapperImpl());
  }
}
