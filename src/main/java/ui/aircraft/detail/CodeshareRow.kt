/*
 * Shows one codeshares data cell with no subtitle, whose content is a list of the flight's
 * codeshares. When the flight is missing, or its codeshare list is null or empty, the content is
 * null.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import app.ui2.ScopedContentLambda

internal class CodeshareRow(
    private val payload: AircraftPayload,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val isAircraftTracked: Boolean,
    private val showTimelineButtonOnClick: () -> Unit,
) : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(rowScope: RowScope) {
        rowScope.DataCell(
            stringResource(R.string.codeshares),
            subtitle = null,
            content = payload.flight?.codeshares?.takeIf { it.isNotEmpty() }?.let {
                // The list receives the tracked flag and the timeline callback, which are separate
                // from the cell's own onClick.
                CodeshareList(isAircraftTracked, it, showTimelineButtonOnClick)
            },
            locked = enabled,
            onClick = onClick
        )
    }
}
