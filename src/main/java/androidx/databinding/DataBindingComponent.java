package androidx.databinding;

/**
 * The app's data-binding component. The binding compiler generates it with a getter for each binding adapter
 * that needs an instance; this app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
