/*
 * Picks the composable for one pager page. Page 0 shows an info page chosen by the timeline mode,
 * and every other page index shows the quick-add photos page.
 */
package app.timeline

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import purchase.TimelineAction
import androidx.compose.runtime.State
import timeline.DataState
import app.timeline.components.FlightsInfoPage
import app.timeline.components.OwnerInfoPage
import app.lansavik.PhotosContent as QuickAddPage
import com.dorvenia.planefinder.api.models.Photo
import hk.FetchResult
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.timeline.TimelineMode

@Composable
internal fun PagerScope.PagerPageContent(
    page: Int,
    mode: TimelineMode,
    contentPadding: PaddingValues,
    onTimelineAction: (TimelineAction) -> Unit,
    onFlightSelected: (String) -> Unit,
    ownerState: State<DataState>,
    authState: State<AuthState>,
    flightsState: State<DataState>,
    quickAddState: State<DataState>,
) {
    if (page == 0) {
        // Dispatches on the enum ordinal: 0 gives the owner page, 1 gives the flights page with
        // the flight-selection callback, and any other ordinal throws.
        when (mode.infoMode.ordinal) {
            0 -> OwnerInfoPage(ownerState.value, authState.value, contentPadding, onTimelineAction)
            1 -> FlightsInfoPage(flightsState.value, authState.value, contentPadding, onFlightSelected, onTimelineAction)
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        // The quick-add state is cast to a photo fetch result with no runtime check of its generic
        // type.
        @Suppress("UNCHECKED_CAST")
        QuickAddPage(quickAddState.value as FetchResult<List<Photo>>, innerPadding = contentPadding)
    }
}
