/*
 * Composable for an AnimatedVisibility slot that stacks a centered photo credit and a pager
 * indicator 8dp apart; invoke is a plain function, not an operator, so it is called by name with
 * the scope, which it ignores.
 */
package app.aircraft.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.theme.ExtendedTheme
import app.ui2.PagerIndicator
import com.dorvenia.planefinder.api.models.Photo

/** Photo credit line above the pager indicator. */
class PhotoCreditRow(
    private val photo: Photo?,
    private val pagerState: PagerState
) {
    @Composable
    fun invoke(p1: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null photo or a null author text yields an empty string, so the Text is still
            // emitted; an author text X shows as "© X".
            Text(
                text = photo?.getAuthorText()?.let { "© $it" } ?: "",
                style = MaterialTheme.typography.labelSmall,
                color = ExtendedTheme.colorScheme.icon
            )
            PagerIndicator(pagerState, indicatorWidth = 4.dp)
        }
    }
}
