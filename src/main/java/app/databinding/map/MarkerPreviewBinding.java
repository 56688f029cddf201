/*
 * Binds a marker preview layout to a MapViewModel with a smaller view set than the sheets binding.
 * fabPrimary, fabSecondary and fabAction are styled from four Boolean LiveData values, and
 * fabPrimary and fabAction send clicks back to the view model. Changes are recorded as bits in
 * mDirtyFlags and applied in executeBindings, which reads and clears them under the lock. The
 * local field ids are ordered differently from MapSheetsBinding, so a given LiveData has a
 * different bit in each class, though it drives the same button in both.
 */
package app.databinding.map;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.R;

import app.telvonex.MapButtonStylesKt;
import app.databinding.callback.ClickListener;

public final class MarkerPreviewBinding extends MapPreviewBaseBinding implements ClickListener.ClickHandler  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 4 to 6. Slots 0 to 3 hold the tagged coordinatorRoot, fabAction,
        // fabPrimary and fabSecondary.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewButtonsContainer, 4);
        sViewsWithIds.put(R.id.markerSheetPreview, 5);
        sViewsWithIds.put(R.id.markerSheetPreviewContent, 6);
    }
    /**
     * Bits: 0x1 followAircraftActiveLive, 0x2 markerFilterEnabledLive, 0x4 showCoverageLive, 0x8
     * detailsExpandedLive, 0x10 view model replaced, 0x20 full invalidation. The field is -1 until
     * the constructor's invalidateAll sets 0x20.
     */
    public long mDirtyFlags = -1L;
    /**
     * mCallback3 carries source id 1 and goes to fabAction; mCallback4 carries id 2 and goes to
     * fabPrimary. The ids, not the field names, decide which handler runs.
     */
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    public MarkerPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MarkerPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pairs ids with fields: previewButtonsContainer becomes controlsLayout,
        // markerSheetPreview becomes sheetContainer, and markerSheetPreviewContent becomes
        // composeContent.
        super(bindingComponent, root, (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[3],
                (FrameLayout) bindings[5], (ComposeView) bindings[6], (ConstraintLayout) bindings[4],
                (FloatingActionButton) bindings[1], (CoordinatorLayout) bindings[0]);
        this.fabPrimary.setTag(null);
        this.fabSecondary.setTag(null);
        this.fabAction.setTag(null);
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach them.
        mCallback3 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask, so this one bit refreshes every button and reattaches the
                // listeners.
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
        // The case numbers must equal the ids passed to updateLiveDataRegistration. Otherwise a
        // change would set the wrong bit, and the matching button would not be refreshed.
        switch (localFieldId) {
            case 0 :
                return onChangeMapViewModelFollowAircraftActiveLive((LiveData) object, fieldId);
            case 1 :
                return onChangeMapViewModelMarkerFilterEnabledLive((LiveData) object, fieldId);
            case 2 :
                return onChangeMapViewModelShowCoverageLive((LiveData) object, fieldId);
            case 3 :
                return onChangeMapViewModelDetailsExpandedLive((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapViewModelFollowAircraftActiveLive(LiveData MapViewModelFollowAircraftActiveLive, int fieldId) {
        // Only fieldId 0, the id a LiveData change carries, sets the bit; the three handlers below
        // work the same way.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelMarkerFilterEnabledLive(LiveData MapViewModelMarkerFilterEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelShowCoverageLive(LiveData MapViewModelShowCoverageLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelDetailsExpandedLive(LiveData MapViewModelDetailsExpandedLive, int fieldId) {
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
        // Bit 0x10 is in all four LiveData masks, so a new view model re-reads and re-registers
        // every value; the listeners stay as they were.
        this.mMapViewModel = mapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = this.mMapViewModel;
        LiveData mapViewModelFollowAircraftActiveLive = null;
        LiveData mapViewModelDetailsExpandedLive = null;
        LiveData mapViewModelMarkerFilterEnabledLive = null;
        LiveData<Boolean> mapViewModelShowCoverageLive = null;
        boolean mapViewModelFollowAircraftActiveLiveGet_autoBoxed = false;
        java.lang.Boolean mapViewModelDetailsExpandedLiveGet = null;
        java.lang.Boolean mapViewModelShowCoverageLiveGet = null;
        java.lang.Boolean mapViewModelFollowAircraftActiveLiveGet = null;
        java.lang.Boolean mapViewModelMarkerFilterEnabledLiveGet = null;
        boolean mapViewModelMarkerFilterEnabledLiveGet_autoBoxed = false;
        boolean mapViewModelShowCoverageLiveGet_autoBoxed = false;
        boolean mapViewModelDetailsExpandedLiveGet_autoBoxed = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 matches a follow state change, view model replaced, or full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.followAircraftActiveLive
                        mapViewModelFollowAircraftActiveLive = mapViewModel.followAircraftActiveLive;
                    }
                // Passing null drops the previous observation under id 0.
                updateLiveDataRegistration(0, mapViewModelFollowAircraftActiveLive);


                // safeUnbox maps a null value to false.
                if (mapViewModelFollowAircraftActiveLive != null) {
                    // read mapViewModel.followAircraftActiveLive.getValue()
                    mapViewModelFollowAircraftActiveLiveGet = (Boolean) mapViewModelFollowAircraftActiveLive.getValue();
                }


                // read safeUnbox(mapViewModel.followAircraftActiveLive.getValue())
                mapViewModelFollowAircraftActiveLiveGet_autoBoxed = safeUnbox(mapViewModelFollowAircraftActiveLiveGet);
            }
            // Here 0x32 is markerFilterEnabledLive, whereas in MapSheetsBinding the same mask is
            // detailsExpandedLive.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.markerFilterEnabledLive
                        mapViewModelMarkerFilterEnabledLive = mapViewModel.markerFilterEnabledLive;
                    }
                updateLiveDataRegistration(1, mapViewModelMarkerFilterEnabledLive);


                if (mapViewModelMarkerFilterEnabledLive != null) {
                    // read mapViewModel.markerFilterEnabledLive.getValue()
                    mapViewModelMarkerFilterEnabledLiveGet = (Boolean) mapViewModelMarkerFilterEnabledLive.getValue();
                }


                // read safeUnbox(mapViewModel.markerFilterEnabledLive.getValue())
                mapViewModelMarkerFilterEnabledLiveGet_autoBoxed = safeUnbox(mapViewModelMarkerFilterEnabledLiveGet);
            }
            // 0x34 is showCoverageLive, registered under id 2.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.showCoverageLive
                        mapViewModelShowCoverageLive = mapViewModel.getShowCoverageLive();
                    }
                updateLiveDataRegistration(2, (LiveData) mapViewModelShowCoverageLive);


                if (mapViewModelShowCoverageLive != null) {
                    // read mapViewModel.showCoverageLive.getValue()
                    mapViewModelShowCoverageLiveGet = mapViewModelShowCoverageLive.getValue();
                }


                // read safeUnbox(mapViewModel.showCoverageLive.getValue())
                mapViewModelShowCoverageLiveGet_autoBoxed = safeUnbox(mapViewModelShowCoverageLiveGet);
            }
            // 0x38 is detailsExpandedLive, registered under id 3.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.detailsExpandedLive
                        mapViewModelDetailsExpandedLive = mapViewModel.detailsExpandedLive;
                    }
                updateLiveDataRegistration(3, mapViewModelDetailsExpandedLive);


                if (mapViewModelDetailsExpandedLive != null) {
                    // read mapViewModel.detailsExpandedLive.getValue()
                    mapViewModelDetailsExpandedLiveGet = (Boolean) mapViewModelDetailsExpandedLive.getValue();
                }


                // read safeUnbox(mapViewModel.detailsExpandedLive.getValue())
                mapViewModelDetailsExpandedLiveGet_autoBoxed = safeUnbox(mapViewModelDetailsExpandedLiveGet);
            }
        }
        // Example: a detailsExpandedLive change sets 0x8, so only the 0x38 test below passes and
        // only fabAction's tint is reapplied.
        if ((dirtyFlags & 0x31L) != 0) {

            MapButtonStylesKt.applyToggleTint(this.fabPrimary, mapViewModelFollowAircraftActiveLiveGet_autoBoxed);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.fabPrimary.setOnClickListener(mCallback4);
            this.fabAction.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            MapButtonStylesKt.applyToggleTint(this.fabSecondary, mapViewModelShowCoverageLiveGet_autoBoxed);
        }
        // fabSecondary's icon follows markerFilterEnabledLive, while its tint above follows
        // showCoverageLive.
        if ((dirtyFlags & 0x32L) != 0) {

            MapButtonStylesKt.setProgressIcon(this.fabSecondary, mapViewModelMarkerFilterEnabledLiveGet_autoBoxed);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            MapButtonStylesKt.applyToggleTint(this.fabAction, mapViewModelDetailsExpandedLiveGet_autoBoxed);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            // Id 2 comes from mCallback4 on fabPrimary and toggles following. A null view model
            // makes the click do nothing.
            case 2: {
                com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = mMapViewModel;
                if (mapViewModel != null) {
                    mapViewModel.toggleFollowAircraft();
                }
                break;
            }
            case 1: {
                // Id 1 comes from mCallback3 on fabAction and passes the root view's Context to
                // fitMapToSelection.
                com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = mMapViewModel;
                if (mapViewModel != null) {
                    mapViewModel.fitMapToSelection(getRoot().getContext());
                }
                break;
            }
        }
    }
}
