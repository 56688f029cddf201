/*
 * Suspends while the map view model resets its playback state.
 */
package app.compose

import com.dorvenia.planefinder.ui.map.MapViewModel

private suspend fun homeComposeMapContinuation(map: MapViewModel) {
    map.resetPlaybackState()
}
