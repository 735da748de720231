package androidx.databinding;

/**
 * The binding-adapter component that the data binding compiler generates for an app; this app
 * declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
