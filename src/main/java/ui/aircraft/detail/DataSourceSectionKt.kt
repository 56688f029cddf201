/*
 * Wraps the data source content in a titled section card and passes the aircraft, flags and
 * callback through unchanged.
 */
package ui.aircraft.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.aircraft.Aircraft
import com.dorvenia.planefinder.R
import ui.aircraft.detail.DataSourceSection as DataSourceCardContent

@Composable
fun DataSourceSection(
    aircraft: Aircraft,
    watching: Boolean,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onNavigateToPurchase: (Any?) -> Unit
) {
    SectionCard(
        title = stringResource(R.string.data_source),
        modifier = modifier
    ) {
        // This is the aliased class, not this same-named function, and it is invoked with the
        // card's scope.
        DataSourceCardContent(
            aircraft,
            watching,
            expanded,
            onNavigateToPurchase
        ).invoke(this)
    }
}
