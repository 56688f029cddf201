/*
 * Holds references to sixteen views of a map screen and one bindable SingleFlightPlaybackViewModel
 * variable. A concrete binding resolves the views, passes them to the constructor once and
 * implements setSfpViewModel. Generic binding code reaches that setter through setVariable by
 * numeric id. The view fields are final, so they keep the instances supplied at construction for
 * the binding's lifetime.
 */
package app.databinding.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.ui.shared.map.PFMapView;

public abstract class FragmentMapBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Public and non-final, so it can be replaced from outside; nothing in this class assigns it.
     */
    public com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel mSfpViewModel;
    public FragmentMapBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , ComposeView composeTop, FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, FrameLayout sheetContainer, ComposeView composeMiddle, ComposeView composeBottom, ProgressBar progressBar, PFMapView mapView, ConstraintLayout controlsLayout, RelativeLayout bookmarksLayout, FloatingActionButton fabAction, FrameLayout frameBottom, ImageView imageBackground, FrameLayout frameOverlay, ComposeView composeOverlay, CoordinatorLayout coordinatorRoot) {
        // The third argument reserves four observed-field slots in ViewDataBinding, so local field
        // ids 0 to 3 can be registered for change tracking. The views are stored without null
        // checks, so the @NonNull promise on the fields depends on the caller passing resolved
        // views.
        super(_bindingComponent, _root, 4);
        this.composeTop = composeTop;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.sheetContainer = sheetContainer;
        this.composeMiddle = composeMiddle;
        this.composeBottom = composeBottom;
        this.progressBar = progressBar;
        this.mapView = mapView;
        this.controlsLayout = controlsLayout;
        this.bookmarksLayout = bookmarksLayout;
        this.fabAction = fabAction;
        this.frameBottom = frameBottom;
        this.imageBackground = imageBackground;
        this.frameOverlay = frameOverlay;
        this.composeOverlay = composeOverlay;
        this.coordinatorRoot = coordinatorRoot;
    }

    @NonNull
    public final ComposeView composeTop;

    @NonNull
    public final FloatingActionButton fabPrimary;

    @NonNull
    public final FloatingActionButton fabSecondary;

    @NonNull
    public final FrameLayout sheetContainer;

    @NonNull
    public final ComposeView composeMiddle;

    @NonNull
    public final ComposeView composeBottom;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PFMapView mapView;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final RelativeLayout bookmarksLayout;

    @NonNull
    public final FloatingActionButton fabAction;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final FrameLayout frameOverlay;

    @NonNull
    public final ComposeView composeOverlay;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    public abstract void setSfpViewModel(com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel SfpViewModel);


    /** Variable 3 is sfpViewModel (the id the subclass notifies property changes with). */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable accepted here. The value is cast, so an object of another type
        // throws ClassCastException instead of returning false. Any other id returns false, which
        // tells the caller the variable does not belong to this binding.
        if (variableId == 3) {
            setSfpViewModel((com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel) variable);
            return true;
        }
        return false;
    }

}
