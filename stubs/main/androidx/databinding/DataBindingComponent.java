// Stand-in for androidx.databinding.DataBindingComponent (generated per app by the data binding
// compiler, not served by Maven Central): this app's binding adapters are all static, so the
// component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
