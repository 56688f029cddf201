/*
 * Renders one of two fixed texts as a three-argument composable lambda: the first argument is
 * ignored, the second is the Composer and the third the changed flags. kind 0 draws the centred
 * provider description padded 24.dp above and below. Any other kind draws the plain sign-in label.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.dorvenia.planefinder.R
import res.StringResources

/**
 * Chosen by kind: 0 draws the sign-in header (in an animated visibility scope), any other value the sign-in button's
 * text (in the button's row).
 */
class SignInFormText(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // Flags masked by 17 that read 16 mean nothing changed, so the body is skipped when the
        // composer allows it.
        if (composer.shouldExecute((p3 as Int and 17) != 16, p3 and 1)) {
            if (kind == 0) {
                ComposeText.Text(
                    StringResources.stringResource(composer, R.string.sign_in_with_id_provider_description),
                    Modifiers.padding(Modifier, 0f, 24f, 0f, 24f, 5), 0L, 0L, null, 0L, null, TextAlign.Center, 0L, 0,
                    false, 0, 0, null, null, composer, 48, 0, 130042,
                )
            } else {
                ComposeText.Text(StringResources.stringResource(composer, R.string.sign_in), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
