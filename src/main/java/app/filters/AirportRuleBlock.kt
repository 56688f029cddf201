/*
 * Shows the airport filter section only while the filter state has an airport rule. A labeled add
 * button navigates to the airport search screen, and AirportRuleBlockContent draws the rule inside
 * a RuleBlockContainer.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import app.filters.ui.RuleBlockContainer
import com.dorvenia.planefinder.R

@Composable
fun AirportRuleBlock(state: FilterState, navHostController: NavHostController, modifier: Modifier) {
    state.filters.airportRule?.let { airportRule ->
        Column(
            modifier = modifier
        ) {
            LabeledAddButton(
                label = stringResource(R.string.airport),
                onClick = { navHostController.navigate("search/${FilterCategory.Airport.name}") }
            )
            RuleBlockContainer {
                AirportRuleBlockContent(airportRule, state).invoke(this)
            }
        }
    }
}
