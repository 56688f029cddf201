/*
 * Builds the Fade highlight for placeholders from the current Material 3 surface color and
 * PlaceholderDefaults.fadeAnimationSpec, reading the color scheme through the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package placeholder

import androidx.compose.material3.LocalColorScheme

import com.google.accompanist.placeholder.Fade

import com.google.accompanist.placeholder.PlaceholderDefaults

import androidx.compose.runtime.Composer

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun fadeHighlight(composer: Composer): Fade {
    composer.startReplaceGroup(1450768758)
    val animationSpec = PlaceholderDefaults.fadeAnimationSpec
    // The inner group wraps only the color-scheme read and closes before the outer group does.
    composer.startReplaceGroup(-1106122809)
    // Highlight colour at 30% alpha.
    val highlightColor = composer.consume(LocalColorScheme).surface.copy(alpha = 0.3f)
    composer.endReplaceGroup()
    val highlight = Fade(highlightColor, animationSpec)
    composer.endReplaceGroup()
    return highlight
}
