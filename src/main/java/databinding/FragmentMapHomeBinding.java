/*
 * Binds the map home layout. A static table gives each view a binding index, the constructor
 * stores the mapped views as fields, and markerSheet looks up the included sheet's views by id.
 * The one variable, mapViewModel, is bound to none of this layout's views. setMapViewModel records
 * it with a dirty bit and requests a rebind, then executeBindings passes it to the included
 * mapControls binding and runs that binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach through to mapControls, and mDirtyFlags is read and written under
 * the object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.R;
import com.dorvenia.planefinder.ui.map.MapViewModel;
import com.dorvenia.planefinder.ui.shared.map.CompassButton;
import com.dorvenia.planefinder.ui.shared.map.PFMapView;

import app.databinding.map.MapControlsBaseBinding;

/**
 * Binding of R.layout.fragment_map_home (written by hand: this build has no binding generator).
 * Binding indexes: 0 root, 1 primaryFab, 2 secondaryFab (binding_N tags), 3 the included marker
 * sheet (include_fragment_map_home_sheet), 4..22 the views with ids below. Its one variable,
 * mapViewModel, goes to the included sheet (MapSheetsBinding). Dirty bits: 0x1 full rebind, 0x2
 * mapViewModel replaced.
 */
public class FragmentMapHomeBinding extends ViewDataBinding {

    /**
     * These static tables are what mapBindings reads: sIncludes says where included layouts sit,
     * and sViewsWithIds gives each view with an id its index.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 23 is the total number of binding indexes, 0 through 22. setIncludes(0, …) places one
        // include under index 0, the root: layout include_fragment_map_home_sheet, bound at index
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"include_fragment_map_home_sheet"}, new int[] {3},
                new int[] {R.layout.include_fragment_map_home_sheet});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings returns; for example, the view with id
        // map lands at index 4 and compassButton at 16.
        sViewsWithIds.put(R.id.map, 4);
        sViewsWithIds.put(R.id.controlsTop, 5);
        sViewsWithIds.put(R.id.myLocationButton, 6);
        sViewsWithIds.put(R.id.searchButton, 7);
        sViewsWithIds.put(R.id.bookmarksButton, 8);
        sViewsWithIds.put(R.id.focusFilterBar, 9);
        sViewsWithIds.put(R.id.controlsEnd, 10);
        sViewsWithIds.put(R.id.controlsBottom, 11);
        sViewsWithIds.put(R.id.bannerContainer, 12);
        sViewsWithIds.put(R.id.brandingContainer, 13);
        sViewsWithIds.put(R.id.brandingLogo, 14);
        sViewsWithIds.put(R.id.compassContainer, 15);
        sViewsWithIds.put(R.id.compassButton, 16);
        sViewsWithIds.put(R.id.mapModeButton, 17);
        sViewsWithIds.put(R.id.mapControlsCompose, 18);
        sViewsWithIds.put(R.id.composeLayer, 19);
        sViewsWithIds.put(R.id.shareContainer, 20);
        sViewsWithIds.put(R.id.shareLocationButton, 21);
        sViewsWithIds.put(R.id.bannerContent, 22);
    }

    @NonNull public final FloatingActionButton bookmarksButton;
    @NonNull public final FrameLayout bannerContainer;
    @NonNull public final RelativeLayout controlsBottom;
    @NonNull public final FloatingActionButton mapModeButton;
    @NonNull public final RelativeLayout shareContainer;
    @NonNull public final RelativeLayout controlsEnd;
    @NonNull public final CompassButton compassButton;
    @NonNull public final RelativeLayout compassContainer;
    @NonNull public final RelativeLayout controlsTop;
    @NonNull public final ComposeView focusFilterBar;
    @NonNull public final FloatingActionButton secondaryFab;
    @NonNull public final PFMapView mapView;
    @NonNull public final ComposeView bannerContent;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FloatingActionButton primaryFab;
    @NonNull public final ComposeView composeLayer;
    @NonNull public final FrameLayout brandingContainer;
    @NonNull public final ImageView brandingLogo;
    @NonNull public final FloatingActionButton myLocationButton;
    @NonNull public final ComposeView mapControlsCompose;
    @NonNull public final MaterialButton shareLocationButton;
    @NonNull public final MaterialButton searchButton;
    /** The included marker sheet's binding (MapSheetsBinding). */
    @Nullable public final MapControlsBaseBinding mapControls;
    /**
     * Set this only through setMapViewModel or setVariable, which also mark it dirty; writing the
     * field directly marks nothing, so no rebind follows.
     */
    @Nullable public MapViewModel mapViewModel;
    /** The included marker sheet's views, by the names the sheet managers use. */
    @NonNull public final MarkerSheetViews markerSheet;

    /**
     * -1 sets every bit, so the first executeBindings forwards mapViewModel to the included
     * binding even if it was never set, in that case as null.
     */
    public long mDirtyFlags = -1L;

    /** The argument order DataBinderMapperImpl passes the mapped views in. */
    public FragmentMapHomeBinding(DataBindingComponent bindingComponent, View root,
            FloatingActionButton bookmarksButton, FrameLayout bannerContainer, RelativeLayout controlsBottom,
            FloatingActionButton mapModeButton, RelativeLayout shareContainer, RelativeLayout controlsEnd,
            CompassButton compassButton, RelativeLayout compassContainer, RelativeLayout controlsTop,
            ComposeView focusFilterBar, FloatingActionButton secondaryFab, PFMapView mapView,
            ComposeView bannerContent, ConstraintLayout rootLayout, FloatingActionButton primaryFab,
            ComposeView composeLayer, FrameLayout brandingContainer, ImageView brandingLogo,
            FloatingActionButton myLocationButton, ComposeView mapControlsCompose,
            MaterialButton shareLocationButton, MaterialButton searchButton, MapControlsBaseBinding mapControls) {
        // The 0 is the number of observable local fields; none are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.bookmarksButton = bookmarksButton;
        this.bannerContainer = bannerContainer;
        this.controlsBottom = controlsBottom;
        this.mapModeButton = mapModeButton;
        this.shareContainer = shareContainer;
        this.controlsEnd = controlsEnd;
        this.compassButton = compassButton;
        this.compassContainer = compassContainer;
        this.controlsTop = controlsTop;
        this.focusFilterBar = focusFilterBar;
        this.secondaryFab = secondaryFab;
        this.mapView = mapView;
        this.bannerContent = bannerContent;
        this.rootLayout = rootLayout;
        this.primaryFab = primaryFab;
        this.composeLayer = composeLayer;
        this.brandingContainer = brandingContainer;
        this.brandingLogo = brandingLogo;
        this.myLocationButton = myLocationButton;
        this.mapControlsCompose = mapControlsCompose;
        this.shareLocationButton = shareLocationButton;
        this.searchButton = searchButton;
        this.mapControls = mapControls;
        // The sheet views are searched under the view with id mapControls when the tree has one,
        // and otherwise under the whole root.
        this.markerSheet = new MarkerSheetViews(root.findViewById(R.id.mapControls) != null
                ? root.findViewById(R.id.mapControls) : root);
    }

    @NonNull
    public static FragmentMapHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As generated bindings inflate: DataBindingUtil hands the view to DataBinderMapperImpl.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_map_home, parent, attachToParent);
    }

    /** The views of a fragment_map_home tree by binding index, for DataBinderMapperImpl (ViewDataBinding's is protected). */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Delegates to ViewDataBinding's static mapBindings. Given sIncludes and sViewsWithIds, it
        // returns an array of numBindings entries, where slot i holds what was found for index i.
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** Links the included controls binding to this one, for DataBinderMapperImpl. */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        // Adds no behaviour of its own; the work is ViewDataBinding's, reachable here through this
        // public override.
        super.setContainedBinding(included);
    }

    @Override
    public void invalidateAll() {
        // 0x1 replaces any pending bits, since a full rebind covers them. The included binding is
        // invalidated as well, and then one rebind is requested for this binding.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        if (mapControls != null) {
            mapControls.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own dirty bits are checked under the lock, and the included binding is asked outside
            // it; work pending in either reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mapControls != null && mapControls.hasPendingBindings();
    }

    /** Variable 1 is mapViewModel. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A non-null value of another type throws ClassCastException here. Ids other than 1 return
        // false, telling the caller this binding has no such variable.
        if (variableId == 1) {
            setMapViewModel((MapViewModel) variable);
            return true;
        }
        return false;
    }

    public void setMapViewModel(@Nullable MapViewModel mapViewModel) {
        // The field is written before the lock is taken. The 0x2 bit is ORed in, so a pending full
        // rebind (0x1) is kept. notifyPropertyChanged(1) tells this binding's listeners that
        // variable 1 changed, and requestRebind schedules executeBindings.
        this.mapViewModel = mapViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its lifecycle-aware bindings follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        if (mapControls != null) {
            mapControls.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0, so there is never
        // a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step. A setMapViewModel call made during the
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (mapControls != null) {
            // 0x3 covers both the full rebind and the replaced model. After invalidateAll (0x1) or
            // setMapViewModel (0x2) the model is passed on; a pass with neither bit only runs the
            // included binding's own work.
            if ((dirtyFlags & 0x3L) != 0) {
                mapControls.setMapViewModel(mapViewModel);
            }
            // executeBindingsOn runs the included binding's pending bindings now, inside this
            // pass, whether or not a model was forwarded.
            executeBindingsOn(mapControls);
        }
    }

    /** The marker sheet's views (include_fragment_map_home_sheet). */
    public static final class MarkerSheetViews {
        @NonNull public final View root;
        @NonNull public final FrameLayout markerSheetContainer;
        @NonNull public final ConstraintLayout markerSheetPreview;
        @NonNull public final ComposeView markerSheetPreviewCompose;
        @NonNull public final ComposeView markerSheetCompose;
        @NonNull public final FrameLayout markerSheetHeader;
        @NonNull public final FloatingActionButton markerSelected3DButton;
        @NonNull public final FloatingActionButton followAircraftButton;
        @NonNull public final FloatingActionButton fitSelectionButton;
        @NonNull public final View sheetDimmer;

        /**
         * Each view is looked up once, at construction. Some field names differ from their ids:
         * markerSheetContainer is markerSheetDetail, markerSheetPreviewCompose is
         * markerSheetPreviewContent, and markerSheetCompose is markerSheetDetailContent.
         */
        MarkerSheetViews(@NonNull View root) {
            this.root = root;
            this.markerSheetContainer = root.findViewById(R.id.markerSheetDetail);
            this.markerSheetPreview = root.findViewById(R.id.markerSheetPreview);
            this.markerSheetPreviewCompose = root.findViewById(R.id.markerSheetPreviewContent);
            this.markerSheetCompose = root.findViewById(R.id.markerSheetDetailContent);
            this.markerSheetHeader = root.findViewById(R.id.markerSheetHeader);
            this.markerSelected3DButton = root.findViewById(R.id.markerSelected3DButton);
            this.followAircraftButton = root.findViewById(R.id.followAircraftButton);
            this.fitSelectionButton = root.findViewById(R.id.fitSelectionButton);
            this.sheetDimmer = root.findViewById(R.id.sheetDimmer);
        }
    }
}
