/*
 * Binds the playback map layout. It locates its views once, keeps two buttons in step with a
 * PlaybackViewModel and a MapViewModel, and forwards the map view model to an included sheet
 * binding. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. Each LiveData it reads is registered under a local field id, so a value
 * change comes back through onFieldChange as a dirty bit. The included sheet shares this binding's
 * lifecycle owner, invalidation, pending-state check and binding pass.
 */
package app.databinding.map;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.R;
import com.dorvenia.planefinder.ui.shared.map.CompassButton;
import com.dorvenia.planefinder.ui.shared.map.PFMapView;

import app.telvonex.MapButtonStylesKt;
import playback.PlaybackViewModel;

public final class FragmentMapPlaybackBinding extends FragmentMapPlaybackBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots in total. The include row at index 0 means the view in slot 0
        // contains the include_fragment_map_playback_sheet layout, and the include's binding
        // object is placed in slot 3 instead of a view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        String[] includeNames = new String[] {"include_fragment_map_playback_sheet"};
        int[] includeIndexes = new int[] {3};
        int[] includeLayouts = new int[] {R.layout.include_fragment_map_playback_sheet};
        sIncludes.layouts[0] = includeNames;
        sIncludes.indexes[0] = includeIndexes;
        sIncludes.layoutIds[0] = includeLayouts;
        // Views found by id fill slots 4 to 11. Slots 0 to 2 are filled from views tagged for
        // binding in the layout, and slot 3 is filled by the include.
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
     * Bit meanings: 0x1 sheet binding changed, 0x2 playbackState.loading changed, 0x4
     * markerFilterEnabledLive changed, 0x8 showCoverageLive changed, 0x10 playbackState replaced,
     * 0x20 mapViewModel replaced, 0x40 full invalidation. The field starts at -1 (all bits set)
     * until the constructor's invalidateAll sets it to 0x40.
     */
    public long mDirtyFlags = -1L;

    /** Inflates R.layout.fragment_map_playback and binds it. */
    @NonNull
    public static FragmentMapPlaybackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against a container; no DataBindingComponent is supplied.
        return new FragmentMapPlaybackBinding(null, inflater.inflate(R.layout.fragment_map_playback, null, false));
    }

    public FragmentMapPlaybackBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the twelve-slot array, which the
        // private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMapPlaybackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the base constructor's parameter order. A view of another
        // type in any slot fails here with ClassCastException.
        super(bindingComponent, root, (FloatingActionButton) bindings[9], (CompassButton) bindings[8],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[5], (Space) bindings[10],
                (ComposeView) bindings[6], (FloatingActionButton) bindings[2], (PFMapView) bindings[4],
                (ConstraintLayout) bindings[0], (FloatingActionButton) bindings[1], (ComposeView) bindings[11],
                (MapPreviewBaseBinding) bindings[3]);
        // Clearing the tags removes the markers mapBindings used to find these views, so they are
        // not picked up as binding targets again.
        this.locationButton.setTag(null);
        this.mapLayout.setTag(null);
        this.playbackButton.setTag(null);
        androidx.databinding.ViewDataBinding sheet = this.sheetBinding;
        // Registers the included binding as a child of this one, so the sheet is managed through
        // this binding.
        if (sheet != null) {
            // the included sheet binding is attached to this one
            setContainedBinding(sheet);
        }
        setRootTag(root);
        // Runs last, after every field is set, so the first pass treats all inputs as dirty.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing. 0x40 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        // The sheet is invalidated too, so a full refresh also reaches the included layout.
        sheetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included sheet counts as pending here, so callers see one combined
        // state.
        if (sheetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the sheet the same owner, so LiveData observed there follows the same lifecycle.
        sheetBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 1 to 3 are the ids passed to updateLiveDataRegistration in executeBindings, and
        // case 0 handles the sheet binding object. Returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSheetBinding((MapPreviewBaseBinding) object, fieldId);
            case 1 :
                return onChangePlaybackStateLoading((LiveData) object, fieldId);
            case 2 :
                return onChangeMapViewModelMarkerFilterEnabledLive((LiveData) object, fieldId);
            case 3 :
                return onChangeMapViewModelShowCoverageLive((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSheetBinding(MapPreviewBaseBinding SheetBinding, int fieldId) {
        // Only fieldId 0 marks the bit. No mask in executeBindings tests 0x1, so this bit only
        // makes the binding pending; the sheet is still reached through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackStateLoading(LiveData PlaybackStateLoading, int fieldId) {
        // A LiveData change arrives with fieldId 0. Other ids are ignored and report no change;
        // the two handlers below follow the same rule.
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
    public final void setPlaybackState(PlaybackViewModel playbackState) {
        // The field is written before the bit is set, so any pass that sees 0x10 also reads the
        // new view model.
        this.playbackState = playbackState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Property id 2 announces playbackState, and id 1 in the setter below announces
        // mapViewModel, to observers of this binding.
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setMapViewModel(com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel) {
        this.mapViewModel = mapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaybackViewModel playbackState = this.playbackState;
        com.dorvenia.planefinder.ui.map.MapViewModel mapViewModel = this.mapViewModel;
        LiveData playbackStateLoading = null;
        java.lang.Boolean playbackStateLoadingGet = null;
        java.lang.Boolean mapViewModelMarkerFilterEnabledLiveGet = null;
        boolean playbackStateLoadingGet_autoBoxed = false;
        LiveData mapViewModelMarkerFilterEnabledLive = null;
        LiveData<Boolean> mapViewModelShowCoverageLive = null;
        java.lang.Boolean mapViewModelShowCoverageLiveGet = null;
        boolean mapViewModelMarkerFilterEnabledLiveGet_autoBoxed = false;
        boolean mapViewModelShowCoverageLiveGet_autoBoxed = false;

        // Mask 0x52 matches full invalidation, playbackState replaced, or its loading value
        // changed. Example: if only setMapViewModel was called, the flags are 0x20, this block is
        // skipped and the location button keeps its style.
        if ((dirtyFlags & 0x52L) != 0) {

                if (playbackState != null) {
                    // read playbackState.loading
                    playbackStateLoading = playbackState.loading;
                }
            // Re-registering under id 1 moves the observer to the current LiveData. When
            // playbackState is null, passing null drops the previous observation.
            updateLiveDataRegistration(1, playbackStateLoading);


            // safeUnbox turns a null value into false, so a missing view model or an unset
            // LiveData styles the button as not loading.
            if (playbackStateLoading != null) {
                // read playbackState.loading.getValue()
                playbackStateLoadingGet = (Boolean) playbackStateLoading.getValue();
            }


            // read safeUnbox(playbackState.loading.getValue())
            playbackStateLoadingGet_autoBoxed = safeUnbox(playbackStateLoadingGet);
        }
        // 0x6c joins the two map masks below, so neither map LiveData is touched when only
        // playbackState bits are set.
        if ((dirtyFlags & 0x6cL) != 0) {


            // 0x64 matches full invalidation, mapViewModel replaced, or markerFilterEnabledLive
            // changed.
            if ((dirtyFlags & 0x64L) != 0) {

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
            // 0x68 is the same set with showCoverageLive (0x8). Each LiveData has its own id and
            // bit, so a change in one does not redo the other.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.showCoverageLive
                        mapViewModelShowCoverageLive = mapViewModel.getShowCoverageLive();
                    }
                updateLiveDataRegistration(3, (LiveData) mapViewModelShowCoverageLive);


                if (mapViewModelShowCoverageLive != null) {
                    // read mapViewModel.showCoverageLive.getValue()
                    mapViewModelShowCoverageLiveGet = mapViewModelShowCoverageLive.getValue();
                }


                // read safeUnbox(mapViewModel.showCoverageLive.getValue())
                mapViewModelShowCoverageLiveGet_autoBoxed = safeUnbox(mapViewModelShowCoverageLiveGet);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Uses the value computed in the first block, which is only filled when the same mask
            // 0x52 matched. The two conditions must stay equal, or the false default would be
            // applied.
            MapButtonStylesKt.styleLocationButton(this.locationButton, playbackStateLoadingGet_autoBoxed);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // playbackButton takes its tint from showCoverageLive and then its icon from
            // markerFilterEnabledLive. When both bits are set, both calls run on the same button
            // in this order.
            MapButtonStylesKt.applyToggleTint(this.playbackButton, mapViewModelShowCoverageLiveGet_autoBoxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            MapButtonStylesKt.setProgressIcon(this.playbackButton, mapViewModelMarkerFilterEnabledLiveGet_autoBoxed);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // 0x60 passes the map view model on only when it was replaced or everything was
            // invalidated, not when one of its LiveData values changes.
            this.sheetBinding.setMapViewModel(mapViewModel);
        }
        // Runs the sheet's own pending bindings in the same pass, after it has received the view
        // model, whatever bits were set here.
        executeBindingsOn(this.sheetBinding);
    }
}
