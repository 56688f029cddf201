/*
 * Binds a fullscreen map playback layout to a SingleFlightPlaybackViewModel, adding four LiveData
 * observers and two click handlers to the shared map binding. A 6-bit dirty mask records what
 * changed. Bits 0x1 to 0x8 come from onFieldChange for showLabelsView, introFinishedView,
 * followCameraView and showTrailView, 0x10 comes from setSfpViewModel and 0x20 from invalidateAll.
 * executeBindings takes and clears the mask under the object's lock, rereads only the LiveData
 * whose own bit or a parent bit is set, and pushes the resulting booleans into the three floating
 * action buttons. Clicks on fabPrimary and fabSecondary arrive through ClickListener as onClick(2)
 * and onClick(1) and write back into the view model.
 */
package app.databinding.map

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.databinding.callback.ClickListener
import app.singleflight.ToggleFullscreenJob
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

/**
 * Each bindings slot is cast to the view type the base binding expects, and slots 4 to 16 are
 * filled from the sViewsWithIds table, so an index here must match its entry there: for example,
 * slot 4 is the map view registered under R.id.map.
 */
class FullscreenPlaybackBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : FragmentMapBaseBinding(component, view,
    bindings[16] as ComposeView?, bindings[2] as FloatingActionButton?, bindings[1] as FloatingActionButton?,
    bindings[10] as FrameLayout?, bindings[11] as ComposeView?, bindings[9] as ComposeView?,
    bindings[8] as ProgressBar?, bindings[4] as PFMapView?, bindings[0] as ConstraintLayout?,
    bindings[12] as RelativeLayout?, bindings[3] as FloatingActionButton?, bindings[6] as FrameLayout?,
    bindings[7] as ImageView?, bindings[14] as FrameLayout?, bindings[15] as ComposeView?,
    bindings[13] as CoordinatorLayout?), ClickListener.ClickHandler {
    /**
     * mapBindings walks the view tree into a 17-slot array, one slot per view index used in the
     * base constructor call; a null slot reaches the base binding as a null view.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds))

    /**
     * Starts with every bit set, but the init block replaces it with 0x20 through invalidateAll,
     * so the first executeBindings rereads all four LiveData and attaches the click listeners.
     */
    var mDirtyFlags: Long = -1
    /**
     * Callbacks for fabSecondary (source id 1) and fabPrimary (source id 2); init builds them
     * before invalidateAll so the first binding pass can attach them.
     */
    val mCallback9: ClickListener
    val mCallback8: ClickListener
    /**
     * Assigns rather than ORs the flag; 0x20 is part of every mask tested in executeBindings, so
     * any individual bits it overwrites are still covered.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L
        }
        requestRebind()
    }
    /**
     * Checks only this binding's own mask; any nonzero bit, including one set while a pass is
     * running, means a rebind is due.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    /**
     * Bit 0x10 is part of all four LiveData masks, so swapping the view model makes
     * executeBindings reread and re-register every LiveData from the new instance; 3 is the
     * property id passed to notifyPropertyChanged.
     */
    override fun setSfpViewModel(SfpViewModel: SingleFlightPlaybackViewModel?) {
        this.mSfpViewModel = SfpViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }
    /**
     * localFieldId is the registration index used with updateLiveDataRegistration: 0 is
     * showLabelsView, 1 introFinishedView, 2 followCameraView and 3 showTrailView; any other index
     * reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeSfpViewModelShowLabelsView(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeSfpViewModelIntroFinishedView(`object` as LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeSfpViewModelFollowCameraView(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeSfpViewModelShowTrailView(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }
    /**
     * Sets 0x1 only for fieldId 0 and returns true so a rebind is scheduled; other field ids leave
     * the mask untouched. The next three handlers do the same for 0x2, 0x4 and 0x8.
     */
    private fun onChangeSfpViewModelShowLabelsView(SfpViewModel: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeSfpViewModelIntroFinishedView(SfpViewModel: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeSfpViewModelFollowCameraView(SfpViewModel: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    private fun onChangeSfpViewModelShowTrailView(SfpViewModel: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The mask is read and cleared in one locked step, so a LiveData change that arrives while
        // views are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // With no view model, no LiveData stays registered and every boolean stays false, because
        // safeUnbox turns a null Boolean into false.
        var followCameraView: Boolean = false
        var sfpViewModelFollowCameraView: LiveData<*>? = null
        var sfpViewModelShowLabelsView: LiveData<*>? = null
        var sfpViewModelShowLabelsViewBoolean: Boolean = false
        var introFinishedView: Boolean = false
        var sfpViewModelIntroFinishedView: LiveData<*>? = null
        var showTrailView: Boolean = false
        val sfpViewModel: SingleFlightPlaybackViewModel? = mSfpViewModel
        var sfpViewModelShowTrailView: LiveData<*>? = null
        // Each mask is one LiveData bit plus 0x10 and 0x20. For example, after only showTrailView
        // changes the mask is 0x8, which matches 0x38 but not 0x31, 0x32 or 0x34, so only
        // showTrailView is reread and only fabAction's tint is updated.
        if ((dirtyFlags and 0x3fL) != 0L) {
                if ((dirtyFlags and 0x31L) != 0L) {
                        if (sfpViewModel != null) {
                            // read sfpViewModel.showLabelsView
                            sfpViewModelShowLabelsView = sfpViewModel.showLabelsView
                        }
                    // Moves the observer at index 0 onto the current LiveData, or drops it when
                    // that LiveData is null, so the LiveData of a replaced view model no longer
                    // triggers this binding.
                    updateLiveDataRegistration(0, sfpViewModelShowLabelsView)
                    // read sfpViewModel.showLabelsView.getValue()
                    sfpViewModelShowLabelsViewBoolean =
                        ViewDataBinding.safeUnbox(sfpViewModelShowLabelsView?.value as Boolean?)
                }
                if ((dirtyFlags and 0x32L) != 0L) {
                        if (sfpViewModel != null) {
                            // read sfpViewModel.introFinishedView
                            sfpViewModelIntroFinishedView = sfpViewModel.introFinishedView
                        }
                    updateLiveDataRegistration(1, sfpViewModelIntroFinishedView)
                    // read sfpViewModel.introFinishedView.getValue()
                    introFinishedView =
                        ViewDataBinding.safeUnbox(sfpViewModelIntroFinishedView?.value as Boolean?)
                }
                if ((dirtyFlags and 0x34L) != 0L) {
                        if (sfpViewModel != null) {
                            // read sfpViewModel.followCameraView
                            sfpViewModelFollowCameraView = sfpViewModel.followCameraView
                        }
                    updateLiveDataRegistration(2, sfpViewModelFollowCameraView)
                    // read sfpViewModel.followCameraView.getValue()
                    followCameraView =
                        ViewDataBinding.safeUnbox(sfpViewModelFollowCameraView?.value as Boolean?)
                }
                if ((dirtyFlags and 0x38L) != 0L) {
                        if (sfpViewModel != null) {
                            // read sfpViewModel.showTrailView
                            sfpViewModelShowTrailView = sfpViewModel.showTrailView
                        }
                    updateLiveDataRegistration(3, sfpViewModelShowTrailView)
                    // read sfpViewModel.showTrailView.getValue()
                    showTrailView =
                        ViewDataBinding.safeUnbox(sfpViewModelShowTrailView?.value as Boolean?)
                }
        }
        // fabPrimary's tint follows followCameraView and receives false when the view model or its
        // value is null.
        if ((dirtyFlags and 0x34L) != 0L) {
                app.telvonex.applyToggleTint(
                    this.fabPrimary,
                    followCameraView
                )
        }
        // Listeners are set only on a full invalidation, which init triggers once; later changes
        // never touch them.
        if ((dirtyFlags and 0x20L) != 0L) {
            this.fabPrimary.setOnClickListener(mCallback8)
            this.fabSecondary.setOnClickListener(mCallback9)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            val button = this.fabSecondary
            // A true introFinishedView shows ic_fullscreen_on; false or a missing value shows
            // ic_fullscreen_off, and the same value drives the tint.
            val iconRes = if (introFinishedView) R.drawable.ic_fullscreen_on else R.drawable.ic_fullscreen_off
            button.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(button.context, iconRes))
                app.telvonex.applyToggleTint(
                    button,
                    introFinishedView
                )
        }
        // fabAction gets two updates, the tint from showTrailView and the progress icon from
        // showLabelsView; when the view model changes, both run, tint first.
        if ((dirtyFlags and 0x38L) != 0L) {
                app.telvonex.applyToggleTint(
                    this.fabAction,
                    showTrailView
                )
        }
        if ((dirtyFlags and 0x31L) != 0L) {
                app.telvonex.setProgressIcon(
                    this.fabAction,
                    sfpViewModelShowLabelsViewBoolean
                )
        }
    }
    // callback impls: sourceId 1 comes from fabSecondary, 2 from fabPrimary
    override fun onClick(sourceId: Int) {
        // Source ids other than 1 and 2 do nothing, and so does any click while no view model is
        // set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                val sfpViewModel: SingleFlightPlaybackViewModel? = mSfpViewModel
                if (sfpViewModel != null) {
                    // Flips followCamera; a null value stays null because not() is applied only
                    // through the safe call.
                    val followCamera = sfpViewModel.followCamera
                    val current = followCamera.value as Boolean?
                    followCamera.value = current?.not()
                    return
                }
            }
        } else {
            val sfpViewModel: SingleFlightPlaybackViewModel? = mSfpViewModel
            if (sfpViewModel != null) {
                val fullscreenActive = sfpViewModel.fullscreenActive
                // Only an explicit false starts ToggleFullscreenJob in the view model's scope.
                // True or null falls through and turns fullscreen off by writing false to
                // fullscreenFlow and then to fullscreenActive.
                val current = fullscreenActive.value as Boolean?
                if (current?.not() == true) {
                    sfpViewModel.viewModelScope.launch { ToggleFullscreenJob(sfpViewModel).run() }
                    return
                }
                val fullscreenFlow = sfpViewModel.fullscreenFlow
                fullscreenFlow.value = false
                fullscreenActive.value = false
            }
        }
    }
    companion object {
        /**
         * Maps layout view ids to slots 4 to 16 of the bindings array; these numbers must agree
         * with the casts in the base constructor call, e.g. composeLayer to slot 16, a
         * ComposeView.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.map, 4)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.brandingTop, 5)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.noAdsContainer, 6)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.noAdsLogo, 7)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.loading, 8)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.fullscreenPlaybackWatermark, 9)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.fullscreenPlayback, 10)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.fullscreenPlaybackContent, 11)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.mapControlsContainer, 12)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.sheetCoordinator, 13)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.playbackSheet, 14)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.playbackSheetContent, 15)
        sViewsWithIds.put(com.dorvenia.planefinder.R.id.composeLayer, 16)
            }
    }
    init {
        bindings[5] as RelativeLayout?
        this.fabPrimary.setTag(null)
        this.fabSecondary.setTag(null)
        this.controlsLayout.setTag(null)
        this.fabAction.setTag(null)
        setRootTag(view)
        // listeners
        mCallback9 =  ClickListener(this, 1)
        mCallback8 =  ClickListener(this, 2)
        // Must follow the callback assignments, since the pass it schedules attaches them.
        invalidateAll()
    }
}
