/*
 * Composable heading for the What's New list. It picks the under-the-hood or what's-new string,
 * styles it as a semi-bold small headline and draws it centred at full width, below the status
 * bar. When shouldExecute declines, it skips to the end of its group instead of composing.
 */
package app.whatsnew

import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Typography
import material.TypographyLocals
import app.settings.ComposeText
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import app.theme.AppTheme

class WhatsNewTitleItem(val underTheHood: Boolean) : (Any?, Any?, Any?) -> Any? {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val lazyItemScope = o as LazyItemScope
        val composer = o1 as Composer
        // The arguments arrive untyped and are cast to item scope, composer and flags; other types
        // throw ClassCastException.
        val num = o2 as Int
        // Draws the title only when the group cannot be skipped
        if (composer.shouldExecute(num and 1, (num and 0x11) != 16)) {
            val title: String
            if (this.underTheHood) {
                // Each branch sits in its own replace group with a distinct key, so switching
                // underTheHood replaces that branch's composition instead of reusing the other's.
                composer.startReplaceGroup(-385329690)
                title = res.StringResources.stringResource(composer, R.string.under_the_hood)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-385327615)
                title = res.StringResources.stringResource(composer, R.string.whats_new)
                composer.endReplaceGroup()
            }
            // Uses the themed style read from LocalTypography, with the weight switched to semi-bold.
            val headlineStyle: TextStyle = AppTheme.withSemiBoldWeight((composer.consume(TypographyLocals.LocalTypography) as Typography).headlineSmall)
            ComposeText.Text(
                title,
                app.settings.Modifiers.padding(
                    app.settings.Modifiers.paddingSymmetric(
                        16f,
                        0.0f,
                        2,
                        app.settings.Modifiers.fillMaxWidth(Modifier, 1.0f).statusBarsPadding()
                    ),
                    0.0f,
                    40f,
                    0.0f,
                    24f,
                    5
                ),
                0L, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null,
                headlineStyle,
                composer,
                0,
                0,
                130044
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
