/*
 * Resolves the default placeholder color and wraps PlaceholderModifier in a composed Modifier, so
 * the color scheme, shapes and highlight are read when the modifier is composed rather than when
 * placeholder is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.contentColorFor

import com.google.accompanist.placeholder.PlaceholderHighlight

import androidx.compose.ui.graphics.compositeOver

import androidx.compose.runtime.Composer

import androidx.compose.runtime.currentComposer

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun placeholderColor(composer: Composer, flags: Int): Long {
    composer.startReplaceGroup(1222118)
    val baseColor = composer.consume(LocalColorScheme).surface
    // Combines baseColor with a 10% alpha form of the contentColorFor result for it.
    val color = composer.consume(LocalColorScheme).contentColorFor(baseColor).copy(alpha = 0.1f).compositeOver(baseColor).value.toLong()
    composer.endReplaceGroup()
    return color
}

fun placeholder(color: Long, highlight: PlaceholderHighlight?, defaults: Int): Modifier {
    // Bit 8 of the defaults mask means no highlight was given.
    val resolvedHighlight = if ((defaults and 8) != 0) null else highlight
    return Modifier.composed { PlaceholderModifier(color, resolvedHighlight).invoke(this, currentComposer, 0) }
}
