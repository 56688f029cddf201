/*
 * Shows a single-choice list of plans as radio rows. selection holds the chosen index into
 * planItems, and the caller owns and reads it. Each row's tap handler comes from selectPlan and is
 * shared by the row and its radio button.
 */
package app.ui2

import account.PlanItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor

@Composable
fun PlanListContent(
    planItems: List<PlanItem>,
    selection: MutableIntState
) {
    Column {
        planItems.forEach { planItem ->
            val onClick: () -> Unit = remember(planItems, planItem) {
                // selectPlan runs when remember computes its value, and the function it returns
                // becomes the handler. It is cached per list and item, so recomposition reuses it.
                selectPlan(planItems, planItem, selection)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A row shows as selected when selection matches the item's first index. For
                // example, with items [A, B] and selection 1, only B is marked, and -1 marks none.
                // The button is disabled, so taps go to the row's clickable.
                RadioButton(
                    selected = selection.intValue == planItems.indexOf(planItem),
                    onClick = onClick,
                    enabled = false,
                    colors = RadioButtonDefaults.colors(
                        unselectedColor = ExtendedColorSchemeAccessor.currentExtendedColorScheme.unselectedControl
                    )
                )
                Text(modifier = Modifier.padding(end = 16.dp), text = planItem.name)
            }
        }
    }
}
