package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it merges the mappers of the modules whose
 * bindings are built (each brings its own dependency mappers along). A module whose bindings join
 * the build adds one addMapper line here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garmedex.frame.app.DataBinderMapperImpl());
    addMapper(new com.dranemex.module.safebox.DataBinderMapperImpl());
    addMapper(new com.dranemex.module.allanor.DataBinderMapperImpl());
    addMapper(new com.dranemex.module.quadazo.DataBinderMapperImpl());
    addMapper(new com.dranemex.module.erase.DataBinderMapperImpl());
  }
}
