package app.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/**
 * Button label offering to renew at a discount.
 *
 * @param discountPercent the discount shown in the label
 */
@Composable
fun RowScope.RenewSaveLabel(discountPercent: String) {
    // discountPercent is inserted into the format string as given, so the caller supplies its
    // formatting.
    Text(
        text = stringResource(R.string.renew_and_save_percentage_fmt, discountPercent)
    )
}
