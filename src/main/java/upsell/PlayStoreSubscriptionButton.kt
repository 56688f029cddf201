/*
 * Shows a full-width outlined Change plan button that moves the navigation graph from the manage
 * account screen to the change plan screen.
 */
package upsell

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.navigation.findNavController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel.PurchaseUpsellType

/** A Play Store subscriber's "Change plan": the change plan screen (ChangePlanScreen), with no mock type. */
@Composable
fun PlayStoreSubscriptionButton(modifier: Modifier, upsellType: PurchaseUpsellType?) {
    // The nav controller is looked up from the hosting view when the button is clicked, so the
    // view must sit inside a navigation host or findNavController throws.
    val view = LocalView.current
    OutlinedButton(
        onClick = {
            view.findNavController().navigate(
                R.id.action_manageAccountScreen_to_changePlanScreen,
                Bundle().apply { putString("mockType", null) },
            )
        },
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(stringResource(R.string.change_plan))
    }
}
