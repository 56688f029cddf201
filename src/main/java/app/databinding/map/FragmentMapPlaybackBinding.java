package app.databinding.map;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.o0_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.R;
import com.dorvenia.planefinder.ui.shared.map.CompassButton;
import com.dorvenia.planefinder.ui.shared.map.PFMapView;

import app.telvonex.MapButtonStylesKt;
import playback.PlaybackViewModel;

/**
 * Binds the playback map layout and drives the included sheet binding. Dirty bits: 0x1 sheet, 0x2
 * playbackState.loading, 0x4 markerFilterEnabledLive, 0x8 showCoverageLive, 0x10 playbackState
 * replaced, 0x20 mapViewModel replaced, 0x40 full rebind from i().
 */
public final class FragmentMapPlaybackBinding extends FragmentMapPlaybackBaseBinding  {

    public static final v5.g_2.d_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 12 here and the 12 passed to k in the constructor both cover binding indexes 0
        // through 11. A view with a higher index means raising both.
        sIncludes = new v5.g_2.d_2(12);
        String[] includeNames = new String[] {"include_fragment_map_playback_sheet"};
        // The included layout sits at binding index 3, which the constructor casts to
        // MapPreviewBaseBinding. Whatever binding that layout produces must be of that type, or
        // the cast throws ClassCastException.
        int[] includeIndexes = new int[] {3};
        int[] includeLayouts = new int[] {R.layout.include_fragment_map_playback_sheet};
        sIncludes.a[0] = includeNames;
        sIncludes.b[0] = includeIndexes;
        sIncludes.c[0] = includeLayouts;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 4);
        sViewsWithIds.put(R.id.controlsTop, 5);
        sViewsWithIds.put(R.id.focusFilterBar, 6);
        sViewsWithIds.put(R.id.controlsBottom, 7);
        sViewsWithIds.put(R.id.compassButton, 8);
        sViewsWithIds.put(R.id.bookmarksButton, 9);
        sViewsWithIds.put(R.id.endButtonVerticalSpacer, 10);
        sViewsWithIds.put(R.id.playback_layer, 11);
    }

    /**
     * Starts with every bit set, but the constructor's call to i() overwrites it with 0x40 before
     * any read.
     */
    public long mDirtyFlags = -1L;

    /** Inflates R.layout.fragment_map_playback and binds it. */
    @NonNull
    public static FragmentMapPlaybackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return new FragmentMapPlaybackBinding(null, inflater.inflate(R.layout.fragment_map_playback, null, false));
    }

    public FragmentMapPlaybackBinding(v5.d_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, v5.g_2.k(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMapPlaybackBinding(v5.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[9], (CompassButton) bindings[8],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[5], (Space) bindings[10],
                (ComposeView) bindings[6], (FloatingActionButton) bindings[2], (PFMapView) bindings[4],
                (ConstraintLayout) bindings[0], (FloatingActionButton) bindings[1], (ComposeView) bindings[11],
                (MapPreviewBaseBinding) bindings[3]);
        this.locationButton.setTag(null);
        this.mapLayout.setTag(null);
        this.playbackButton.setTag(null);
        v5.g_2 sheet = this.sheetBinding;
        if (sheet != null) {
            // the included sheet binding is attached to this one
            sheet.I = this;
        }
        q(root);
        i();
    }

    @Override
    public final void i() {
        // Assigned rather than ORed. 0x40 alone is enough because every mask tested in d() (0x52,
        // 0x6c, 0x64, 0x68, 0x60) contains it.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The sheet is marked as well, so a full rebind also refreshes the included layout.
        sheetBinding.i();
        n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included sheet counts as pending here.
        if (sheetBinding.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final void p(e0_2 lifecycleOwner) {
        super.p(lifecycleOwner);
        sheetBinding.p(lifecycleOwner);
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        // Case numbers must equal the slot passed to r() for the same value in d(): 1 loading, 2
        // marker filter, 3 coverage. Case 0 is the included sheet.
        switch (localFieldId) {
            case 0 :
                return onChangeSheetBinding((MapPreviewBaseBinding) object, fieldId);
            case 1 :
                return onChangePlaybackStateLoading((k0_2) object, fieldId);
            case 2 :
                return onChangeMapViewModelMarkerFilterEnabledLive((k0_2) object, fieldId);
            case 3 :
                return onChangeMapViewModelShowCoverageLive((k0_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSheetBinding(MapPreviewBaseBinding SheetBinding, int fieldId) {
        // Only field id 0 marks the binding dirty. Any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackStateLoading(k0_2 PlaybackStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelMarkerFilterEnabledLive(k0_2 MapViewModelMarkerFilterEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelShowCoverageLive(k0_2 MapViewModelShowCoverageLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setPlaybackState(PlaybackViewModel playbackState) {
        this.playbackState = playbackState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        c(2);
        n();
    }
    @Override
    public final void setMapViewModel(com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel) {
        this.mapViewModel = mapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        c(1);
        n();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a change that arrives while views are being updated
        // sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaybackViewModel playbackState = this.playbackState;
        com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = this.mapViewModel;
        o0_2 playbackStateLoading = null;
        java.lang.Boolean playbackStateLoadingGet = null;
        java.lang.Boolean mapViewModelMarkerFilterEnabledLiveGet = null;
        boolean playbackStateLoadingGet_autoBoxed = false;
        o0_2 mapViewModelMarkerFilterEnabledLive = null;
        k0_2<Boolean> mapViewModelShowCoverageLive = null;
        java.lang.Boolean mapViewModelShowCoverageLiveGet = null;
        boolean mapViewModelMarkerFilterEnabledLiveGet_autoBoxed = false;
        boolean mapViewModelShowCoverageLiveGet_autoBoxed = false;

        // Example: setMapViewModel alone leaves 0x20. That matches 0x6c, 0x64, 0x68 and 0x60 but
        // not 0x52, so the location button is not restyled.
        if ((dirtyFlags & 0x52L) != 0) {

                // With no playbackState, the value stays null and null is what reaches the unbox
                // call.
                if (playbackState != null) {
                    // read playbackState.loading
                    playbackStateLoading = playbackState.loading;
                }
            r(1, playbackStateLoading);


            if (playbackStateLoading != null) {
                // read playbackState.loading.getValue()
                playbackStateLoadingGet = (Boolean) playbackStateLoading.d();
            }


            // read safeUnbox(playbackState.loading.getValue())
            playbackStateLoadingGet_autoBoxed = v5.g_2.o(playbackStateLoadingGet);
        }
        // The outer mask is the union of 0x64 and 0x68. A change in only one value, such as 0x8
        // for coverage, skips the read of the other.
        if ((dirtyFlags & 0x6cL) != 0) {


            if ((dirtyFlags & 0x64L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.markerFilterEnabledLive
                        mapViewModelMarkerFilterEnabledLive = mapViewModel.markerFilterEnabledLive;
                    }
                r(2, mapViewModelMarkerFilterEnabledLive);


                if (mapViewModelMarkerFilterEnabledLive != null) {
                    // read mapViewModel.markerFilterEnabledLive.getValue()
                    mapViewModelMarkerFilterEnabledLiveGet = (Boolean) mapViewModelMarkerFilterEnabledLive.d();
                }


                // read safeUnbox(mapViewModel.markerFilterEnabledLive.getValue())
                mapViewModelMarkerFilterEnabledLiveGet_autoBoxed = v5.g_2.o(mapViewModelMarkerFilterEnabledLiveGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.showCoverageLive
                        mapViewModelShowCoverageLive = mapViewModel.getShowCoverageLive();
                    }
                r(3, (o0_2) mapViewModelShowCoverageLive);


                if (mapViewModelShowCoverageLive != null) {
                    // read mapViewModel.showCoverageLive.getValue()
                    mapViewModelShowCoverageLiveGet = mapViewModelShowCoverageLive.d();
                }


                // read safeUnbox(mapViewModel.showCoverageLive.getValue())
                mapViewModelShowCoverageLiveGet_autoBoxed = v5.g_2.o(mapViewModelShowCoverageLiveGet);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            MapButtonStylesKt.styleLocationButton(this.locationButton, playbackStateLoadingGet_autoBoxed);
        }
        // playbackButton is touched twice, from different bits. Coverage (0x8) sets its tint and
        // the marker filter (0x4) sets its icon, so each can change without redoing the other.
        if ((dirtyFlags & 0x68L) != 0) {

            MapButtonStylesKt.applyToggleTint(this.playbackButton, mapViewModelShowCoverageLiveGet_autoBoxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            MapButtonStylesKt.setProgressIcon(this.playbackButton, mapViewModelMarkerFilterEnabledLiveGet_autoBoxed);
        }
        // The sheet receives the model only on 0x20 or a full rebind. Changes in the live values
        // alone do not pass it down again.
        if ((dirtyFlags & 0x60L) != 0) {

            this.sheetBinding.setMapViewModel(mapViewModel);
        }
        // Runs on every pass, whatever bits were set. This includes a pass caused only by bit 0x1,
        // which no mask above tests.
        this.sheetBinding.e();
    }
}
