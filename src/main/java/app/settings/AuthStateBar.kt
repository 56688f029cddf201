/*
 * Composable row content that draws AccountHeader for the held authState, passing null for its
 * optional arguments; when the composer reports nothing to do, it skips the group and keeps the
 * previous output.
 */
package app.settings

import account.AccountHeader
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.data.auth.AuthState

class AuthStateBar(
        val authState: AuthState,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
            rowScope: RowScope,
            composer: Composer,
            changed: Int,
    ): Unit {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            AccountHeader(authState, null, null, null, null, null, composer, 0, 62)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
