// Stand-in for androidx.databinding.DataBinderMapperImpl (generated per app by the data binding
// compiler, not served by Maven Central): merges the app's mapper, app.core.LayoutDataBinderMapper,
// named here by class name as the real one names a feature module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.core.LayoutDataBinderMapper");
    }
}
