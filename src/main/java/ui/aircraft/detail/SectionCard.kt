/*
 * Lays out one titled block of the aircraft detail: a column with a small secondary-coloured title
 * above a rounded card, and the caller's content placed inside that card as a column. All colours
 * are read from the current theme's extended colour scheme, so the card follows light and dark
 * themes.
 */
package ui.aircraft.detail

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

/**
 * A titled section of the aircraft detail: the title inset 16 dp, then the content on a rounded
 * card (the composable that SectionCardBuilder.SectionCard holds in compiled form).
 */
@Composable
fun SectionCard(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // animateContentSize makes the whole block animate when its content grows or shrinks, and the
    // 8 dp spacing is the gap between the title and the card.
    Column(
        modifier = modifier.fillMaxWidth().animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = currentExtendedColorScheme().secondaryText,
            style = MaterialTheme.typography.titleSmall,
        )
        Surface(
            shape = RoundedCornerShape(20.dp),
            color = currentExtendedColorScheme().cardBackground,
            contentColor = currentExtendedColorScheme().textColor,
        ) {
            // The caller's content runs in ColumnScope here, so its items stack with 12 dp between
            // them inside the card's 16 dp padding.
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
        }
    }
}
