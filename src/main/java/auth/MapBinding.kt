package auth

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.databinding.map.FragmentMapPlaybackBinding
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.shared.map.CompassButton
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.FragmentMapHomeBinding

/** The map managers take the map's binding under these names too. */
typealias BindingAdapter = MapBinding
typealias MapButtonsBinding = MapBinding

/** The marker preview's parts in playback: its button bar with the composed buttons, and its details. */
class PreviewViews(val composeView: ComposeView, val buttonBar: View, val details: DetailViews) {
    class DetailViews(val container: ConstraintLayout)

    companion object {
        /** Null when [sheet] is not the playback preview (the home sheet has no button bar). */
        fun of(sheet: View): PreviewViews? {
            val compose = sheet.findViewById<ComposeView>(R.id.previewButtonsCompose) ?: return null
            val bar = sheet.findViewById<View>(R.id.previewButtonBar) ?: return null
            val container = sheet.findViewById<ConstraintLayout>(R.id.previewButtonsContainer) ?: return null
            return PreviewViews(compose, bar, DetailViews(container))
        }
    }
}

/**
 * The map fragment's views, from the home layout or the playback layout, under the names the map
 * controls, marker sheets and search use. Exactly one of [home] and [playback] is set.
 */
class MapBinding(
    val home: FragmentMapHomeBinding? = null,
    val playback: FragmentMapPlaybackBinding? = null
) {
    init {
        require((home == null) != (playback == null)) { "one of home or playback" }
    }

    /** The home layout's binding; null in playback. */
    val binding: FragmentMapHomeBinding? get() = home

    val root: View get() = home?.root ?: playback!!.root

    /** Views added at run time (overlays) go here. */
    val container: ViewGroup get() = root as ViewGroup

    val mapView: PFMapView get() = home?.mapView ?: playback!!.map

    val myLocationButton: FloatingActionButton get() = home?.myLocationButton ?: playback!!.locationButton

    val compassButton: CompassButton get() = home?.compassButton ?: playback!!.compassButton

    /** Where the map controls (the focus filter row) are composed: under the search bar, as the playback layout has it. */
    val composeView: ComposeView get() = home?.focusFilterBar ?: playback!!.focusFilterBar

    /**
     * The buttons whose clicks BaseControlsManager's nested MapClickListener hands to setTab (the 2D/3D switch): on the
     * home map its 2D/3D button and the marker sheet's 3D button; playback and bookmarks in playback.
     */
    val primaryMapButton: FloatingActionButton get() = home?.mapModeButton ?: playback!!.playbackButton
    val secondaryMapButton: FloatingActionButton get() = home?.markerSheet?.markerSelected3DButton ?: playback!!.bookmarksButton

    /**
     * The selected marker's actions (follow aircraft, fit to selection), in the marker sheet in both layouts (as the
     * sheet bindings have them): the home sheet fades them out with the sheet when nothing is selected.
     */
    val primaryActionButton: FloatingActionButton get() = home?.markerSheet?.followAircraftButton ?: playback!!.sheetBinding.fabPrimary
    val secondaryActionButton: FloatingActionButton get() = home?.markerSheet?.fitSelectionButton ?: playback!!.sheetBinding.fabSecondary

    /** The marker preview sheet, its content and its parts. */
    val sheet: ViewGroup get() = playback?.sheetBinding?.sheetContainer ?: home!!.markerSheet.markerSheetPreview
    val sheetContent: ComposeView
        get() = playback?.sheetBinding?.composeContent ?: home!!.markerSheet.markerSheetPreviewCompose
    val preview: PreviewViews? get() = PreviewViews.of(sheet)
    val buttonContainer: View get() = preview?.buttonBar ?: sheet

    /** The search bar; playback has none. */
    val searchButton: View? get() = home?.searchButton

    /** The view model searches are bound to, and the selected aircraft. */
    var viewModel: ViewModel? = null
        private set
    var aircraft: Any? = null
        private set

    fun bindViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
    }

    fun bindMapViewModel(mapViewModel: MapViewModel) {
        home?.setMapViewModel(mapViewModel)
        playback?.setMapViewModel(mapViewModel)
    }

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        home?.lifecycleOwner = owner
        playback?.lifecycleOwner = owner
    }

    /** Following needs an aircraft: the follow button is enabled only while one is selected. */
    fun onAircraftChanged(aircraft: Any?) {
        this.aircraft = aircraft
        primaryActionButton.isEnabled = aircraft != null
    }
}

/** The map's search takes the map's binding under this name. */
typealias SearchBinding = MapBinding
