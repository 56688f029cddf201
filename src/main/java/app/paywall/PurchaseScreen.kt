/*
 * Lays out the paywall as a scrollable upper section with the premium header, feature list and
 * ranking headline, and an offer list fixed below it. The viewModel is passed to both
 * PremiumHeader and OfferList, but onSelect goes only to the header. isLoading is read as State,
 * so the Box recomposes when it changes.
 */
package app.paywall

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sheet.PlanOption
import app.theme.withSemiBoldWeight
import app.ui2.BackgroundBox
import app.ui2.FeatureList
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

/**
 * PurchaseScreen displays premium feature purchase options.
 *
 * @param scrollState ScrollState of the scrollable content.
 * @param onSelect Callback invoked when a PlanOption is selected.
 * @param isLoading Loading state; while true a [BackgroundBox] is shown over the content.
 */
@Composable
fun PurchaseScreen(
    scrollState: ScrollState,
    viewModel: PurchaseViewModel2,
    onSelect: (PlanOption) -> Unit,
    isLoading: State<Boolean>
) {
    Box {
        Column {
            // weight(1f) gives this column only the height left after OfferList is measured.
            // Because of this, the offers stay visible at the bottom while only the content above
            // them scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                PremiumHeader(viewModel, onSelect)
                FeatureList(Modifier.padding(horizontal = 16.dp))
                // The two padding calls add up to 44 dp on each side and 32 dp below the headline.
                Text(
                    text = stringResource(R.string.top_ranking_headline),
                    style = withSemiBoldWeight(MaterialTheme.typography.headlineMedium),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 44.dp)
                        .padding(bottom = 32.dp)
                )
            }
            OfferList(viewModel)
        }
        // BackgroundBox is declared after the Column inside the Box, so while loading it is drawn
        // on top of all the content.
        if (isLoading.value) BackgroundBox()
    }
}
