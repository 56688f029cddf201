/*
 * Declares the views and the single MapViewModel variable of a map controls layout. A concrete
 * binding resolves the views, passes them in once and implements setMapViewModel. setVariable maps
 * id 1 to that setter, so generic binding code can assign the view model without knowing the
 * concrete class.
 */
package app.databinding.map;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MapControlsBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public and non-final. MapSheetsBinding's setMapViewModel stores into it and its click
     * handling reads it later, so it holds whatever value was set last, including null.
     */
    public com.dorvenia.planefinder.ui.map.MapViewModel mMapViewModel;
    public MapControlsBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , final FloatingActionButton fabPrimary, final FloatingActionButton fabSecondary, final FrameLayout sheetContainer, final ComposeView composeTop, final ConstraintLayout controlsLayout, final ComposeView composeBottom, final FloatingActionButton fabAction, final CoordinatorLayout coordinatorRoot, final FrameLayout frameRoot) {
        // Reserves four observed-field slots, matching the local ids 0 to 3 under which
        // MapSheetsBinding registers its LiveData.
        super(_bindingComponent, _root, 4);
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.sheetContainer = sheetContainer;
        this.composeTop = composeTop;
        this.controlsLayout = controlsLayout;
        this.composeBottom = composeBottom;
        this.fabAction = fabAction;
        this.coordinatorRoot = coordinatorRoot;
        this.frameRoot = frameRoot;
    }

    public final FloatingActionButton fabPrimary;

    public final FloatingActionButton fabSecondary;

    public final FrameLayout sheetContainer;

    public final ComposeView composeTop;

    public final ConstraintLayout controlsLayout;

    public final ComposeView composeBottom;

    public final FloatingActionButton fabAction;

    public final CoordinatorLayout coordinatorRoot;

    public final FrameLayout frameRoot;

    public abstract void setMapViewModel(com.dorvenia.planefinder.ui.map.MapViewModel MapViewModel);


    /** Variable 1 is mapViewModel (the id the subclasses notify property changes with). */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException on an object of another type. Any id other than 1
        // returns false, so the caller knows this binding lacks that variable.
        if (variableId == 1) {
            setMapViewModel((com.dorvenia.planefinder.ui.map.MapViewModel) variable);
            return true;
        }
        return false;
    }

}
