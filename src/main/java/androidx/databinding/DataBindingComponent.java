package androidx.databinding;

/**
 * The app's binding component, as the data-binding generator makes it. The project's layouts use
 * no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
