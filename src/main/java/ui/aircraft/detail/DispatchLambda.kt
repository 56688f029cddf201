package ui.aircraft.detail

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import com.dorvenia.planefinder.api.models.MFFlight

/**
 * kind picks the role. target and arg must match that role, or the casts throw ClassCastException.
 */
class DispatchLambda(val kind: Int, val target: Any?) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // Stores the measured height into the int state.
            0 -> {
                (target as MutableIntState).intValue = (arg as IntSize).height
                // Returns Unit because the result type is non-null Any.
                Unit
            }
            // Matches a flight against the captured one.
            else -> {
                val flight = target as MFFlight
                val other = arg as MFFlight
                // Flights match on id alone. Other fields may differ.
                other.remoteId == flight.remoteId
            }
        }
    }
}
