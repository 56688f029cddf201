/*
 * Holds typed references to the four views with ids in the AR fragment layout, which mapBindings
 * finds once when the binding is built. The binding declares no variables and observes no fields,
 * so setVariable rejects every id and executeBindings has nothing to write. Callers get an
 * instance from inflate and then work with the views directly.
 */
package app.databinding.map;

import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvenia.planefinder.R;

/** Binds R.layout.fragment_ar: the AR camera surface, its pause snapshot, status line and Compose layer. No variables. */
public final class FragmentArBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads the
     * same slots, 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface, 1);
        sViewsWithIds.put(R.id.pauseSnapshot, 2);
        sViewsWithIds.put(R.id.composeLayer, 3);
        sViewsWithIds.put(R.id.statusText, 4);
    }

    @NonNull public final GLSurfaceView surface;
    @NonNull public final ImageView pauseSnapshot;
    @NonNull public final ComposeView composeLayer;
    @NonNull public final TextView statusText;

    @NonNull
    public static FragmentArBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached, and the caller must
        // add it to a hierarchy.
        return new FragmentArBinding(null, inflater.inflate(R.layout.fragment_ar, null, false));
    }

    public FragmentArBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots so that indices 1 to 4 from sViewsWithIds fit; slot 0 is not read
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentArBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 0 tells ViewDataBinding that there are no observed local fields.
        super(bindingComponent, root, 0);
        this.surface = (GLSurfaceView) bindings[1];
        this.pauseSnapshot = (ImageView) bindings[2];
        this.composeLayer = (ComposeView) bindings[3];
        this.statusText = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        // Because executeBindings is empty, this rebind request never changes a view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
