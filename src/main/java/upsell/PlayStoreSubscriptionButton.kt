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

/** A Play Store subscriber's "Change plan": the purchase screen, told which upsell the account page was opened for. */
@Composable
fun PlayStoreSubscriptionButton(modifier: Modifier, upsellType: PurchaseUpsellType?) {
    val view = LocalView.current
    OutlinedButton(
        onClick = { view.findNavController().navigate(R.id.purchaseFragment, Bundle().apply { putString("upsellType", upsellType?.name) }) },
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(stringResource(R.string.change_plan))
    }
}
