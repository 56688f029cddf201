/*
 * Draws the password string as plain text in a two-argument composable lambda (Composer, changed
 * flags). It skips the group when the flags' low two bits read 2 and the composer allows skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.R
import res.StringResources

/** The sign-in form's password field label. */
class SignInPasswordLabel : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (composer.shouldExecute((p2 as Int and 3) != 2, p2 and 1)) {
            ComposeText.Text(StringResources.stringResource(composer, R.string.password), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
