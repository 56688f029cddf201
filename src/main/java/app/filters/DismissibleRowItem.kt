/*
 * Row-scoped content that draws one Airline through AirlineRow with a plain Modifier. The RowScope
 * it receives goes unused.
 */
package app.filters

import airlines.Airline
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.functions.ScopedContentLambda
import app.ui.filters.AirlineRow

class DismissibleRowItem(
    val item: Airline,
) : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        AirlineRow(item, Modifier)
    }
}
