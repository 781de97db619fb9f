package androidx.databinding;

/**
 * The binding component ViewDataBinding and DataBindingUtil take. The app has no instance binding
 * adapters (all are static), so it has no members.
 */
public interface DataBindingComponent {
}
