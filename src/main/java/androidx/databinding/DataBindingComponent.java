package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app. The app's binding
 * adapters are all static, so it declares no getters; the binding classes only pass it on.
 */
public interface DataBindingComponent {
}
