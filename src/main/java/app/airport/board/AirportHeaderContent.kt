/*
 * Shows an icon button in the row only when a payload is present; tapping it calls
 * invokeAirportAction on that payload with the direction, content and title.
 */
package app.airport.board

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

@Composable
fun RowScope.AirportHeaderContent(
    payload: AirportPayload?,
    content: @Composable RowScope.() -> Unit,
    title: String?,
    direction: AirportDirection
) {
    // A null payload composes nothing, leaving no empty button slot.
    payload?.let { payload ->
        IconButton(
            onClick = {
                payload.invokeAirportAction(
                    direction = direction,
                    content = content,
                    title = title
                )
            }
        ) {
            headerComposable()
        }
    }
}
