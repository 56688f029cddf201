package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload

internal class CodeshareRow(
    private val payload: AircraftPayload,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val isAircraftTracked: Boolean,
    private val showTimelineButtonOnClick: () -> Unit,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // This row has no plain value. The list appears only for a non-empty codeshares list, and
        // it takes isAircraftTracked and showTimelineButtonOnClick rather than enabled and
        // onClick.
        rowScope.dataCellRow(
            stringResource(R.string.codeshares),
            value = null,
            detailContent = payload.flight?.codeshares?.takeIf { it.isNotEmpty() }?.let {
                CodeshareList(isAircraftTracked, it, showTimelineButtonOnClick)
            },
            isAircraftTracked = enabled,
            showTimelineButtonOnClick = onClick
        )
    }
}
