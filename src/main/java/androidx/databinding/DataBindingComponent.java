package androidx.databinding;

/**
 * Data-binding compiler output: the component that would hold instance binding adapters; this app
 * has none.
 */
public interface DataBindingComponent {
}
