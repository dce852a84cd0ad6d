package androidx.databinding;

/**
 * The app's data-binding component. Every binding adapter the app's bindings call is static, so
 * the component provides no adapter instances.
 */
public interface DataBindingComponent {
}
