/*
 * Adds two titled description rows, aircraft labels and dark mode, split by a divider, to a
 * feature list column. Both rows pass null as their third argument.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

object FeatureSectionContent3 {

    @Composable
    fun ColumnScope.invoke() {
        FeatureListScreen.KeyValueRow(
            stringResource(R.string.aircraft_labels),
            stringResource(R.string.aircraft_labels_desc),
            null
        )
        ListDivider()
        FeatureListScreen.KeyValueRow(
            stringResource(R.string.dark_mode),
            stringResource(R.string.dark_mode_desc),
            null
        )
    }

}
