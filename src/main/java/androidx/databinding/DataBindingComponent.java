package androidx.databinding;

/**
 * The app's binding-adapter component (the data-binding compiler writes it; this build has none).
 * The app's layouts use no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
