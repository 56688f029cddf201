/*
 * Lays out a row painted with backgroundColor and wraps it in a Box. Because BackgroundBox is
 * placed after the row inside that Box, it is drawn on top of the row.
 */
package app.whatsnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.data.WhatsNew
import app.ui.BackgroundBox

@Composable
private fun OptionRowContent(
    backgroundColor: Color,
    pagerState: PagerState,
    primaryDark: Boolean,
    pages: List<WhatsNew.Page>,
    restart: () -> Unit,
    recreate: () -> Unit
) {
    Box {
        Row(Modifier.background(backgroundColor)) {

            // Through weight(1f, fill = true), LastItemAction is sized last and fills all the
            // width that FadeOverlay leaves over.
            LastItemAction(
                pagerState,
                primaryDark,
                pages,
                backgroundColor,
                Modifier.weight(1f, fill = true)
            )

            // FadeOverlay receives the pager state along with the restart and recreate callbacks.
            FadeOverlay(
                pagerState,
                primaryDark,
                restart,
                recreate
            )
        }
        BackgroundBox()
    }
}
