/*
 * Adapts material3 Icon, FloatingActionButton, Tab and the pull-to-refresh indicator, plus the
 * app's Text and Flag, to a positional call form. In this form every parameter is passed, and a
 * default mask says which values count. Most methods run their call inside composeIn with the
 * caller's composer. They then use given, bit by bit, to choose between the passed value and the
 * library or adapter default. Packed long colours become Color by reading their bits as a ULong,
 * and only Text forwards the changed flags.
 */
package app.airport.board

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Tab
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.settings.ComposeText
import app.settings.composeIn
import app.ui2.flagWithDefaults

/**
 * material3 Icon and FloatingActionButton in the form the compiled board bodies call them: the
 * composer, the changed flags and the default mask last, colours as packed longs. Bit n of the mask
 * set means parameter n was left out (Icon: imageVector 0, contentDescription 1, modifier 2, tint 3;
 * FloatingActionButton: onClick 0, modifier 1, shape 2, containerColor 3, contentColor 4 ...). The painter
 * form of Icon is the one the playback sheet's compiled icon contents call.
 */
object BoardComposeCalls {

    /**
     * True when the parameter at position bit was passed, meaning its mask bit is clear. With
     * default = 12 (bits 2 and 3 set), given(12, 2) computes 12 and 4 = 4, which is not 0, so
     * false. given(12, 1) is true.
     */
    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    /**
     * A null modifier falls back to Modifier even when bit 2 is clear, so null is never handed to
     * material3.
     */
    @JvmStatic
    fun Icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // The tint's packed long is read as raw Color bits. With bit 3 set the icon takes the
            // ambient LocalContentColor instead.
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
                tint = if (given(default, 3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }

    /**
     * Same mask rules and null-modifier fallback as the vector form; only the image source
     * differs.
     */
    @JvmStatic
    fun Icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
                tint = if (given(default, 3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }

    /**
     * Unlike Icon, containerColor arrives here as a Color. The shape always comes from
     * FloatingActionButtonDefaults, and contentColor and elevation are left to material3's own
     * defaults whatever is passed.
     */
    @JvmStatic
    fun FloatingActionButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        @Suppress("UNUSED_PARAMETER") shape: Any?,
        containerColor: Color,
        @Suppress("UNUSED_PARAMETER") contentColor: Long,
        @Suppress("UNUSED_PARAMETER") elevation: Any?,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // The content lambda runs with the composer current inside the button and changed
            // flags of 0.
            FloatingActionButton(
                onClick = onClick,
                modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                shape = FloatingActionButtonDefaults.shape,
                containerColor = if (given(default, 3)) containerColor else FloatingActionButtonDefaults.containerColor,
            ) { content.invoke(currentComposer, 0) }
        }
    }

    /** PullToRefreshDefaults.Indicator: state 0, isRefreshing 1, modifier 2, containerColor 3, color 4, threshold 5. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun PullToRefreshIndicator(
        state: PullToRefreshState,
        isRefreshing: Boolean,
        modifier: Modifier?,
        containerColor: Color,
        color: Color,
        threshold: Float,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) {
        // Here both colours arrive as Color and the threshold as a float of dp. Bit 5 set uses
        // PullToRefreshDefaults.PositionalThreshold instead.
        composeIn(composer) {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
                containerColor = if (given(default, 3)) containerColor else PullToRefreshDefaults.containerColor,
                color = if (given(default, 4)) color else PullToRefreshDefaults.indicatorColor,
                threshold = if (given(default, 5)) threshold.dp else PullToRefreshDefaults.PositionalThreshold,
            )
        }
    }

    /** material3 Tab with a text label: selected 0, onClick 1, modifier 2, enabled 3, text 4, icon 5, selectedContentColor 6, unselectedContentColor 7. */
    @JvmStatic
    fun Tab(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        text: Function2<Composer, Int, Any?>,
        selectedContentColor: Long,
        unselectedContentColor: Long,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // The selected colour is worked out first because an omitted unselectedContentColor
            // (bit 7) reuses it. For example, default = 128 with a packed red selected colour
            // gives red in both states.
            val selectedColor = if (given(default, 6)) Color(selectedContentColor.toULong()) else LocalContentColor.current
            // There is no icon parameter, so bit 5 is never read and the tab shows a text label
            // only. An omitted enabled means true.
            Tab(
                selected = selected,
                onClick = onClick,
                modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
                enabled = if (given(default, 3)) enabled else true,
                text = { text.invoke(currentComposer, 0) },
                selectedContentColor = selectedColor,
                unselectedContentColor = if (given(default, 7)) Color(unselectedContentColor.toULong()) else selectedColor,
            )
        }
    }

    /**
     * app.settings.ComposeText.Text under a plain JVM name: its TextAlign parameter mangles the Kotlin name, which
     * the compiled Java bodies cannot call.
     */
    @JvmStatic
    @JvmName("Text")
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ComposeText.Text(
        text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )

    /**
     * app.ui2's flagWithDefaults as the compiled board bodies call it (FlagComposablesKt.Flag): the background as
     * a packed colour; mask bits: modifier 1, size 2, indicateLoading 3, background 4.
     */
    @JvmStatic
    fun Flag(
        name: String,
        modifier: Modifier?,
        size: Int,
        indicateLoading: Boolean,
        background: Long,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // Worked example: default = 22 sets bits 1, 2 and 4, which gives Modifier, size 30,
            // the passed indicateLoading and no background argument.
            val flagModifier = if (given(default, 1) && modifier != null) modifier else Modifier
            // 30 and the true below are this adapter's own defaults for an omitted size and
            // indicateLoading.
            val flagSize = if (given(default, 2)) size else 30
            val loading = if (given(default, 3)) indicateLoading else true
            // The background is passed only when given, so an omitted one leaves flagWithDefaults
            // to choose its own.
            if (given(default, 4)) {
                flagWithDefaults(name, flagModifier, flagSize, loading, Color(background.toULong()))
            } else {
                flagWithDefaults(name, flagModifier, flagSize, loading)
            }
        }
    }

    /** Modifier.size with the size in dp as a plain float. */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
