/*
 * Lays out the change plan sheet as one full-width column: the header, then the plan list, then
 * the select button. The list and the button read the same PurchaseViewModel2.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.settings.PlanList
import com.dorvenia.planefinder.ui.settings.PlanSelectButton
import com.dorvenia.planefinder.ui.settings.PremiumHeader

/** The change plan sheet: header, the plans to choose from, and the button that takes the chosen one. */
@Composable
fun ChangePlanContent(
    planState: PurchaseViewModel2,
    onSelectPlan: () -> Unit,
) {
    // 16dp of padding around the column and 24dp between its three parts.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        PremiumHeader()
        PlanList(planState)
        // The button gets the same planState as the list, plus onSelectPlan, and stretches across
        // the sheet.
        PlanSelectButton(planState, onSelectPlan, Modifier.fillMaxWidth())
    }
}
