/*
 * Draws the data source filter screen: a labeled button that pops the navigation back stack, above
 * a content box holding the current filter's source rule block.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.ContentBox
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import com.dorvenia.planefinder.R

// ── DataSourceFilterScreen ────────────────────────────────────────────────────

object DataSourceFilterScreen {

    @JvmStatic
    @Composable
    fun show(
        filterState: FilterState,
        navController: NavHostController,
        modifier: Modifier,
    ) {
        // With no source rule the composable returns and draws nothing, so the rule used below is
        // never null.
        val rule = filterState.currentFilter().sourceRule ?: return
        Column(modifier = modifier) {
            // Despite its name, bgColor holds the localized data source label for the button.
            val bgColor = stringResource(R.string.data_source)
            LabeledAddButton(
                label = bgColor,
                onClick = { navController.popBackStack() },
                modifier = null,
            )
            ContentBox(modifier = null) {
                SourceRuleBlockContent(rule, filterState).invoke(this)
            }
        }
    }
}
