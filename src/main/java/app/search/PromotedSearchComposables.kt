/*
 * Renders a promoted search result as a card. PromotedSearchItem takes the relevant object out of
 * a SearchResult and hands it to PromotedSearchCard. It turns the card's no-argument click into a
 * call that passes the original SearchResult back. The card shows an icon beside a title and a
 * description, then a full-width button with a second icon and the action label.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.search2.SearchResult
import app.theme.PlaneFinderTheme
import app.theme.extendedColors
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.PromotedSearchResult

@Composable
fun PromotedSearchItem(
    data: SearchResult,
    onClick: (SearchResult) -> Unit,
    modifier: Modifier
) {
    // The cast throws ClassCastException if relevantObject is anything but a PromotedSearchResult,
    // so only promoted results may be routed here.
    val promotedSearch = data.relevantObject as PromotedSearchResult

    PromotedSearchCard(
        result = promotedSearch,
        onClick = { onClick(data) },
        modifier = modifier
    )
}

@Composable
fun PromotedSearchCard(
    result: PromotedSearchResult,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to this outer column; the inner card builds its own
    // modifier chain.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The padding before clip acts as an outer margin, so the 16dp gap stays outside the
        // rounded background. The later padding insets the content inside it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(extendedColors().cardBackground)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Icon(
                    painter = painterResource(id = R.drawable.ic_promoted_search_result),
                    contentDescription = null,
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        text = result.title,
                        style = PlaneFinderTheme.withSemiBoldWeight(MaterialTheme.typography.titleMedium)
                    )

                    Text(
                        text = result.description,
                        color = extendedColors().secondaryText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            Button(
                onClick = onClick,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_satellite),
                        contentDescription = null,
                    )
                    // fillMaxWidth with centered text centers the label in the space left after
                    // the icon, not across the whole button.
                    Text(
                        text = result.actionLabel,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.titleLarge,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
