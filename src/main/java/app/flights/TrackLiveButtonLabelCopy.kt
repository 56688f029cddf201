/*
 * Same content as TrackLiveButtonLabel: the localized track-live-position string as one Text,
 * resolved from resources during composition.
 */
package app.flights

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

class TrackLiveButtonLabelCopy {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(stringResource(R.string.track_live_position))
    }
}
