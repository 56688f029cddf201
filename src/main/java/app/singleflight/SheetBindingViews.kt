package app.singleflight

import androidx.compose.ui.platform.ComposeView
import app.databinding.map.FragmentMapBaseBinding
import com.dorvenia.planefinder.ui.shared.map.PFMapView

// The playback layout's views under the ids SingleFlightSheetController names them by.

/** R.id.playbackSheetContent */
val FragmentMapBaseBinding.playbackSheetContent: ComposeView get() = composeOverlay

/** R.id.fullscreenPlaybackContent */
val FragmentMapBaseBinding.fullscreenPlaybackContent: ComposeView get() = composeMiddle

/** R.id.fullscreenPlaybackWatermark */
val FragmentMapBaseBinding.fullscreenPlaybackWatermark: ComposeView get() = composeBottom

/** R.id.composeLayer */
val FragmentMapBaseBinding.composeLayer: ComposeView get() = composeTop

/** R.id.map */
val FragmentMapBaseBinding.map: PFMapView get() = mapView
