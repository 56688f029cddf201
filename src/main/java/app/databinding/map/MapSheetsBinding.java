/*
 * Binds a map controls layout with two marker sheets to a MapViewModel. Three floating buttons
 * take their tint or icon from four Boolean LiveData values, and two of them send clicks back to
 * the view model. setMapViewModel and the LiveData change callbacks only set bits in mDirtyFlags;
 * executeBindings consumes the bits and updates only the buttons whose inputs changed. Click
 * listeners are created once in the constructor and attached on a full pass. They look up the
 * current view model at click time, so replacing it needs no reattachment.
 */
package app.databinding.map;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.R;

import app.telvonex.MapButtonStylesKt;
import app.databinding.callback.ClickListener;

public final class MapSheetsBinding extends MapControlsBaseBinding implements ClickListener.ClickHandler  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 4 to 8. As the constructor's casts and setTag calls show, slots 0
        // to 3 hold the tagged views coordinatorRoot, fabAction, fabPrimary and fabSecondary.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sheetDimmer, 4);
        sViewsWithIds.put(R.id.markerSheetPreview, 5);
        sViewsWithIds.put(R.id.markerSheetPreviewContent, 6);
        sViewsWithIds.put(R.id.markerSheetDetail, 7);
        sViewsWithIds.put(R.id.markerSheetDetailContent, 8);
    }
    /**
     * Bits: 0x1 followAircraftActiveLive, 0x2 detailsExpandedLive, 0x4 markerFilterEnabledLive,
     * 0x8 showCoverageLive, 0x10 view model replaced, 0x20 full invalidation. The field is -1
     * until the constructor's invalidateAll sets 0x20.
     */
    public long mDirtyFlags = -1L;
    /**
     * mCallback1 carries source id 2 and is attached to fabPrimary; mCallback2 carries id 1 and is
     * attached to fabAction. onClick dispatches on these ids.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    public MapSheetsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MapSheetsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so ids pair with fields as follows:
        // markerSheetDetail becomes sheetContainer, markerSheetDetailContent becomes composeTop,
        // markerSheetPreview becomes controlsLayout, markerSheetPreviewContent becomes
        // composeBottom, and sheetDimmer becomes frameRoot.
        super(bindingComponent, root, (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[3],
                (FrameLayout) bindings[7], (ComposeView) bindings[8], (ConstraintLayout) bindings[5],
                (ComposeView) bindings[6], (FloatingActionButton) bindings[1], (CoordinatorLayout) bindings[0],
                (FrameLayout) bindings[4]);
        // Clears the binding tags on the four tagged views once mapBindings has found them.
        this.fabPrimary.setTag(null);
        this.fabSecondary.setTag(null);
        this.fabAction.setTag(null);
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so they are in place for the first pass,
        // which attaches them.
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings and is the only bit that attaches
                // the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 match the updateLiveDataRegistration calls in executeBindings.
        // Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMapViewModelFollowAircraftActiveLive((LiveData) object, fieldId);
            case 1 :
                return onChangeMapViewModelDetailsExpandedLive((LiveData) object, fieldId);
            case 2 :
                return onChangeMapViewModelMarkerFilterEnabledLive((LiveData) object, fieldId);
            case 3 :
                return onChangeMapViewModelShowCoverageLive((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapViewModelFollowAircraftActiveLive(LiveData MapViewModelFollowAircraftActiveLive, int fieldId) {
        // A LiveData change reports fieldId 0; any other id is ignored and returns false. The
        // three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelDetailsExpandedLive(LiveData MapViewModelDetailsExpandedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelMarkerFilterEnabledLive(LiveData MapViewModelMarkerFilterEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelShowCoverageLive(LiveData MapViewModelShowCoverageLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setMapViewModel(com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel) {
        // Sets 0x10, which every LiveData mask includes, so all four values are re-read and
        // re-registered against the new view model. The listeners are not touched because 0x20 is
        // not set.
        this.mMapViewModel = mapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Property id 1 matches the id that setVariable accepts for this view model.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a change made during the pass set a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = this.mMapViewModel;
        LiveData mapViewModelFollowAircraftActiveLive = null;
        LiveData mapViewModelDetailsExpandedLive = null;
        LiveData mapViewModelMarkerFilterEnabledLive = null;
        LiveData<Boolean> mapViewModelShowCoverageLive = null;
        boolean mapViewModelFollowAircraftActiveLiveGet_autoBoxed = false;
        java.lang.Boolean mapViewModelMarkerFilterEnabledLiveGet = null;
        java.lang.Boolean mapViewModelDetailsExpandedLiveGet = null;
        java.lang.Boolean mapViewModelFollowAircraftActiveLiveGet = null;
        java.lang.Boolean mapViewModelShowCoverageLiveGet = null;
        boolean mapViewModelShowCoverageLiveGet_autoBoxed = false;
        boolean mapViewModelDetailsExpandedLiveGet_autoBoxed = false;
        boolean mapViewModelMarkerFilterEnabledLiveGet_autoBoxed = false;

        // 0x3f covers every bit, so any pending work enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 matches full invalidation, view model replaced, or followAircraftActiveLive
            // changed. Example: flags 0x4 from a marker filter change skip this block and refresh
            // only fabSecondary's icon.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.followAircraftActiveLive
                        mapViewModelFollowAircraftActiveLive = mapViewModel.followAircraftActiveLive;
                    }
                // Registering null when there is no view model removes the previous observer, so
                // the old view model's LiveData no longer triggers passes.
                updateLiveDataRegistration(0, mapViewModelFollowAircraftActiveLive);


                // A null LiveData or a null value unboxes to false through safeUnbox, which gives
                // the off state.
                if (mapViewModelFollowAircraftActiveLive != null) {
                    // read mapViewModel.followAircraftActiveLive.getValue()
                    mapViewModelFollowAircraftActiveLiveGet = (Boolean) mapViewModelFollowAircraftActiveLive.getValue();
                }


                // read safeUnbox(mapViewModel.followAircraftActiveLive.getValue())
                mapViewModelFollowAircraftActiveLiveGet_autoBoxed = safeUnbox(mapViewModelFollowAircraftActiveLiveGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.detailsExpandedLive
                        mapViewModelDetailsExpandedLive = mapViewModel.detailsExpandedLive;
                    }
                updateLiveDataRegistration(1, mapViewModelDetailsExpandedLive);


                if (mapViewModelDetailsExpandedLive != null) {
                    // read mapViewModel.detailsExpandedLive.getValue()
                    mapViewModelDetailsExpandedLiveGet = (Boolean) mapViewModelDetailsExpandedLive.getValue();
                }


                // read safeUnbox(mapViewModel.detailsExpandedLive.getValue())
                mapViewModelDetailsExpandedLiveGet_autoBoxed = safeUnbox(mapViewModelDetailsExpandedLiveGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.markerFilterEnabledLive
                        mapViewModelMarkerFilterEnabledLive = mapViewModel.markerFilterEnabledLive;
                    }
                updateLiveDataRegistration(2, mapViewModelMarkerFilterEnabledLive);


                if (mapViewModelMarkerFilterEnabledLive != null) {
                    // read mapViewModel.markerFilterEnabledLive.getValue()
                    mapViewModelMarkerFilterEnabledLiveGet = (Boolean) mapViewModelMarkerFilterEnabledLive.getValue();
                }


                // read safeUnbox(mapViewModel.markerFilterEnabledLive.getValue())
                mapViewModelMarkerFilterEnabledLiveGet_autoBoxed = safeUnbox(mapViewModelMarkerFilterEnabledLiveGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.showCoverageLive
                        mapViewModelShowCoverageLive = mapViewModel.getShowCoverageLive();
                    }
                // showCoverageLive comes from a getter typed LiveData<Boolean>, so its value needs
                // no cast, unlike the other three fields.
                updateLiveDataRegistration(3, (LiveData) mapViewModelShowCoverageLive);


                if (mapViewModelShowCoverageLive != null) {
                    // read mapViewModel.showCoverageLive.getValue()
                    mapViewModelShowCoverageLiveGet = mapViewModelShowCoverageLive.getValue();
                }


                // read safeUnbox(mapViewModel.showCoverageLive.getValue())
                mapViewModelShowCoverageLiveGet_autoBoxed = safeUnbox(mapViewModelShowCoverageLiveGet);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each view update uses the same mask as the block that computed its value. If the
            // masks drifted apart, a value left at its false default would be applied.
            MapButtonStylesKt.applyToggleTint(this.fabPrimary, mapViewModelFollowAircraftActiveLiveGet_autoBoxed);
        }
        // Only a full invalidation attaches the listeners: on the first pass and on later
        // invalidateAll calls, but never on a view model change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.fabPrimary.setOnClickListener(mCallback1);
            this.fabAction.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            MapButtonStylesKt.applyToggleTint(this.fabSecondary, mapViewModelShowCoverageLiveGet_autoBoxed);
        }
        // fabSecondary gets its tint from showCoverageLive above and its icon from
        // markerFilterEnabledLive here. Each call runs only on its own bit.
        if ((dirtyFlags & 0x34L) != 0) {

            MapButtonStylesKt.setProgressIcon(this.fabSecondary, mapViewModelMarkerFilterEnabledLiveGet_autoBoxed);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            MapButtonStylesKt.applyToggleTint(this.fabAction, mapViewModelDetailsExpandedLiveGet_autoBoxed);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 2: {
                // Copies the field once, so the null check and the call see the same view model.
                // With no view model set, the click does nothing.
                com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = mMapViewModel;
                if (mapViewModel != null) {
                    mapViewModel.toggleFollowAircraft();
                }
                break;
            }
            case 1: {
                com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = mMapViewModel;
                if (mapViewModel != null) {
                    // Passes the Context of this binding's root view.
                    mapViewModel.fitMapToSelection(getRoot().getContext());
                }
                break;
            }
        }
    }
}
