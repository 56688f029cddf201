/*
 * One callback type serves two jobs, chosen by tag: tag 0 passes a Location to the MapFragment,
 * and any other tag renames the current alert in an AlertState.
 */
package app.map2

import android.location.Location
import app.alerts2.AlertState
import com.dorvenia.planefinder.ui.map.MapFragment

class LocationOrAlertHandler(
    private val tag: Int,
    private val payload: Any
) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (tag) {
            0 -> {
                // These casts throw ClassCastException if the payload or the data does not match
                // the tag.
                val fragment = payload as MapFragment
                val location = data as Location
                fragment.onLocationReceived(location, true)
            }
            else -> {
                val state = payload as AlertState
                val name = data as String
                state.alertHolder.value = state.currentAlert().copy(name = name)
            }
        }
    }

}
