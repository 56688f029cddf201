/*
 * Packs three callbacks into one function picked by branch: switching the playback fragment
 * between 3D and 2D maps, building an AirportViewModel from a Context, and setting a Boolean state
 * to true.
 */
package app.singleflight

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import airport.AirportViewModel
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import kotlinx.coroutines.launch
import app.map4.MapType

class PlaybackCallback(
    val branch: Int,
    val target: Any?,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (branch) {
            0 -> {
                val fragment: SingleFlightPlaybackFragment = target as SingleFlightPlaybackFragment
                // Example: p = true hides the primary button and picks MAP_3D; false shows it and
                // picks MAP_2D.
                fragment.binding.fabPrimary.visibility = if (p as Boolean) View.GONE else View.VISIBLE
                val mapType: MapType =
                    if (p as Boolean) MapType.MAP_3D else MapType.MAP_2D
                // The switch runs in a lifecycle-bound coroutine, so invoke returns before it
                // finishes.
                fragment.lifecycleScope.launch {
                    fragment.switchMapMode(mapType)
                }
                return Unit
            }

            1 -> {
                // Unlike the other branches, this one returns the new view model instead of Unit.
                return AirportViewModel(SettingsDataStoreManager(target as Context))
            }

            else -> {
                val state = target as MutableState<Boolean>
                state.value = true
                return Unit
            }
        }
    }
}
