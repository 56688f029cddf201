/*
 * Declares seven views and one MapViewModel variable for a map preview layout. A concrete binding
 * resolves the views, passes them in once and implements setMapViewModel. setVariable lets generic
 * binding code set that view model by id 1.
 */
package app.databinding.map;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MapPreviewBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * MarkerPreviewBinding reads this both when bindings run and when buttons are clicked. Null is
     * allowed there: it gives false button states, and clicks do nothing.
     */
    public com.dorvenia.planefinder.ui.map.MapViewModel mMapViewModel;
    public MapPreviewBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, FrameLayout sheetContainer, ComposeView composeContent, ConstraintLayout controlsLayout, FloatingActionButton fabAction, CoordinatorLayout coordinatorRoot) {
        // Reserves four observed-field slots, which MarkerPreviewBinding fills with LiveData ids 0
        // to 3.
        super(_bindingComponent, _root, 4);
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.sheetContainer = sheetContainer;
        this.composeContent = composeContent;
        this.controlsLayout = controlsLayout;
        this.fabAction = fabAction;
        this.coordinatorRoot = coordinatorRoot;
    }

    @NonNull
    public final FloatingActionButton fabPrimary;

    @NonNull
    public final FloatingActionButton fabSecondary;

    @NonNull
    public final FrameLayout sheetContainer;

    @NonNull
    public final ComposeView composeContent;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final FloatingActionButton fabAction;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    public abstract void setMapViewModel(com.dorvenia.planefinder.ui.map.MapViewModel MapViewModel);


    /** Variable 1 is mapViewModel (the id the subclasses notify property changes with). */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Same contract as the controls base: an object of the wrong type throws on the cast, and
        // other ids return false.
        if (variableId == 1) {
            setMapViewModel((com.dorvenia.planefinder.ui.map.MapViewModel) variable);
            return true;
        }
        return false;
    }

}
