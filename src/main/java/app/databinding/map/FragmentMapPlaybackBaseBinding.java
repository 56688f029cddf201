/*
 * Declares the playback map screen's twelve bound members, eleven views and the included sheet's
 * binding, as final fields, along with two nullable variables. It routes data binding's generic
 * setVariable calls to typed abstract setters that a subclass implements. The subclass passes
 * every member to the protected constructor, which stores each one in the order of the parameter
 * list. The 4 in the super call reserves four observable local fields for the subclass's
 * onFieldChange.
 */
package app.databinding.map;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.ui.shared.map.CompassButton;
import com.dorvenia.planefinder.ui.shared.map.PFMapView;

import playback.PlaybackViewModel;

/**
 * Views and variables of R.layout.fragment_map_playback; FragmentMapPlaybackBinding binds them.
 * Parameters are positional in FragmentMapPlaybackBinding's order.
 */
public abstract class FragmentMapPlaybackBaseBinding extends ViewDataBinding {
    @NonNull public final FloatingActionButton bookmarksButton;
    @NonNull public final CompassButton compassButton;
    @NonNull public final RelativeLayout controlsBottom;
    @NonNull public final RelativeLayout controlsTop;
    @NonNull public final Space endButtonVerticalSpacer;
    @NonNull public final ComposeView focusFilterBar;
    @NonNull public final FloatingActionButton locationButton;
    @NonNull public final PFMapView map;
    @NonNull public final ConstraintLayout mapLayout;
    @NonNull public final FloatingActionButton playbackButton;
    @NonNull public final ComposeView playbackLayer;
    /**
     * The sheet's views are reached through its own binding rather than through fields here.
     */
    @NonNull public final MapPreviewBaseBinding sheetBinding;

    /**
     * These are public fields; the abstract setters below are where a subclass stores and reacts
     * to new values.
     */
    @Nullable public PlaybackViewModel playbackState;
    @Nullable public com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel;

    /**
     * Argument order must match the subclass's call exactly, because several parameters share a
     * type (two buttons, two RelativeLayouts, two ComposeViews), and a swap would still compile.
     */
    protected FragmentMapPlaybackBaseBinding(DataBindingComponent bindingComponent, View root,
            FloatingActionButton bookmarksButton, CompassButton compassButton, RelativeLayout controlsBottom,
            RelativeLayout controlsTop, Space endButtonVerticalSpacer, ComposeView focusFilterBar,
            FloatingActionButton locationButton, PFMapView map, ConstraintLayout mapLayout,
            FloatingActionButton playbackButton, ComposeView playbackLayer, MapPreviewBaseBinding sheetBinding) {
        super(bindingComponent, root, 4);
        this.bookmarksButton = bookmarksButton;
        this.compassButton = compassButton;
        this.controlsBottom = controlsBottom;
        this.controlsTop = controlsTop;
        this.endButtonVerticalSpacer = endButtonVerticalSpacer;
        this.focusFilterBar = focusFilterBar;
        this.locationButton = locationButton;
        this.map = map;
        this.mapLayout = mapLayout;
        this.playbackButton = playbackButton;
        this.playbackLayer = playbackLayer;
        this.sheetBinding = sheetBinding;
    }

    /**
     * Both setters accept null, so a caller can clear either variable.
     */
    public abstract void setPlaybackState(@Nullable PlaybackViewModel playbackState);

    public abstract void setMapViewModel(@Nullable com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel);

    /** Variable 1 is mapViewModel and 2 playbackState (the ids the subclass notifies with). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 1) {
            // The cast lets null through, so a null variable clears mapViewModel, while a value of
            // any other type throws ClassCastException.
            setMapViewModel((com.dorvenia.planefinder.ui.map.MapViewModel) variable);
            return true;
        }
        if (variableId == 2) {
            // The same holds here: null passes, and a value of another type throws.
            setPlaybackState((PlaybackViewModel) variable);
            return true;
        }
        // Any other id is refused, and false tells data binding that this layout has no such
        // variable.
        return false;
    }
}
