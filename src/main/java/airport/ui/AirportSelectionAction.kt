/*
 * Binds a payload to onSelect as a no-argument function; overview.code must be non-null when
 * invoked.
 */
package airport.ui

import com.dorvenia.planefinder.api.models.AirportPayload

class AirportSelectionAction(
    private val onSelect: (String, AirportPayload) -> Unit,
    private val payload: AirportPayload
) : () -> Unit {
    override fun invoke() {
        onSelect(payload.overview.code!!, payload)
    }
}
