/*
 * Compose helpers that draw pager tabs: each tab stacks an optional top label, a weighted box and
 * a divider, then an optional bottom label. Inside the box, a faded surface fill driven by the
 * pager state sits under a dashed indicator line, and the caller's content is drawn on top. Label
 * color depends on whether the tab is enabled and whether its page is the pager's current page.
 */
package ui.airport.pager

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import app.ui2.SectionDivider
import ui.airport.pager.DashedLineDrawer

@Composable
fun drawPageIndicator(pageIndex: Int, enabled: Boolean, pagerState: PagerState) {
    // The layer is remembered per page index, pager state and enabled flag, so it is rebuilt only
    // when one of these changes.
    val fadeLayer = remember(pageIndex, pagerState, enabled) {
        PageFadeGraphicsLayer(pagerState, pageIndex, enabled)
    }
    Spacer(
        modifier = Modifier
            .graphicsLayer(fadeLayer)
            .fillMaxSize()
            .background(ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().surface, RectangleShape)
    )
}

@Composable
fun showPagerTab(pageIndex: Int, enabled: Boolean, pagerState: PagerState, modifier: Modifier = Modifier, selected: Boolean = false, label: String? = null, subLabel: String? = null, content: @Composable () -> Unit) {
    // This follows the pager's current page and drives only label color, while the selected
    // parameter sets the line spacing.
    val selectedNow = pagerState.currentPage == pageIndex
    Column(modifier = modifier.fillMaxSize()) {
        if (label != null) {
            showPagerTabLabel(label, enabled, selectedNow)
        }
        // weight(1f) gives the box all the height left over after the labels and the divider.
        Box(modifier = Modifier.weight(1f)) {
            drawPageIndicator(pageIndex, enabled, pagerState)
            // Page 0 with selected=true gets spacing 4 and a line attached to the screen's left
            // edge, while any later unselected page gets spacing 1 and no attachment.
            drawIndicatorLine(if (selected) 4 else 1, attachLeftOfScreen = pageIndex == 0)
            content()
        }
        SectionDivider()
        if (subLabel != null) {
            showPagerTabLabel(subLabel, enabled, selectedNow)
        }
    }
}

@Composable
fun drawIndicatorLine(pageSpacing: Int, modifier: Modifier = Modifier, attachLeftOfScreen: Boolean, lineThickness: Float = 1f, color: Color = ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().divider) {
    val drawLine = remember(pageSpacing, attachLeftOfScreen, color) {
        // The color is passed as its packed value converted to Long.
        DashedLineDrawer(lineThickness, pageSpacing, color.value.toLong(), attachLeftOfScreen)
    }
    Canvas(modifier.fillMaxSize(), drawLine)
}

@Composable
fun showPagerTabLabel(text: String, enabled: Boolean, selected: Boolean, modifier: Modifier = Modifier) {
    val labelSmall = MaterialTheme.typography.bodySmall
    val color: Color
    // Disabled tabs always use secondary text color; enabled tabs switch to accent only when their
    // page is current.
    if (!enabled) {
        color = ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().secondaryText
    } else {
        color = if (selected) ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().accent else ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().secondaryText
    }
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        color = color,
        textAlign = TextAlign.Center,
        style = labelSmall
    )
}
