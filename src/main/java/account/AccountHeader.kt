package account

import androidx.compose.runtime.Composer
import app.settings.composeIn
import com.dorvenia.planefinder.data.auth.AuthState
import components.AccountActionsMenu

/**
 * The account page's top bar actions for authState, in the compiled form AuthStateBar calls (the
 * five other arguments are unset there, default mask 62): the account menu.
 */
fun AccountHeader(
    authState: AuthState, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?,
    composer: Composer, changed: Int, default: Int,
) {
    composeIn(composer) { AccountActionsMenu(authState) }
}
