/*
 * Shows the aircraft-class filter section only while the filter state holds a class rule. An add
 * button opens the class search screen, and the classes whose flags are set in the rule's value
 * are listed in a fixed sorted order inside a rule container.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import app.filters.ui.RuleBlockContainer
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.BitMask
import flightpath.Aircraft

@Composable
fun AircraftClassRuleBlock(state: FilterState, navHostController: NavHostController, modifier: Modifier) {
    state.filters.classRule?.let { classRule ->
        Column(
            modifier = modifier
        ) {
            LabeledAddButton(
                label = stringResource(R.string.aircraft_class),
                onClick = { navHostController.navigate("search/${FilterCategory.Classes.name}") }
            )

            val classes = classRule.value
            // The sorted list is kept across recompositions; the selection is filtered on every pass
            val sortedClasses = remember {
                Aircraft.entries.sortedWith(AircraftClassComparator())
            }
            // Each sorted class is kept only when BitMask.hasFlag reports its flag set in the rule
            // value widened to Long, so the listed order follows the comparator and not the bit
            // order.
            val activeClasses = sortedClasses.filter { BitMask.hasFlag(classes.toLong(), it) }

            RuleBlockContainer {
                // ListRuleBlockContent returns a content lambda that is invoked with the
                // container's scope as receiver, and it gets a fresh ArrayList copy of the
                // filtered classes.
                ListRuleBlockContent(classes.toLong(), state, ArrayList(activeClasses)).invoke(this)
            }
        }
    }
}
