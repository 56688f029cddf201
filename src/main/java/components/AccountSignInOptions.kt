/*
 * A column of sign-in choices for the account page. An optional description comes first, with a
 * "Learn more" link to the multiple devices explanation. A Google button runs the repository's
 * Google sign-in in the caller's scope with migrate set. An outlined button navigates to the
 * screen for the other identity providers. Both buttons close the info dialog before acting, so it
 * never stays over the sign-in flow.
 */
package components

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import account.AccountRepository
import account.signInWithGoogle
import com.dorvenia.planefinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sign-in for an anonymous subscriber, so the subscription moves to the account (migrate): Google
 * here, the other providers on the sign-in page. The description's "Learn more" opens the multiple
 * devices explanation; starting a sign-in closes it.
 */
@Composable
fun AccountSignInOptions(
    modifier: Modifier,
    showDescription: Boolean,
    accountRepository: AccountRepository,
    scope: CoroutineScope,
    darkTheme: Boolean,
    onShowInfo: () -> Unit,
    onDismissInfo: () -> Unit,
) {
    val context = LocalContext.current
    // The host view is needed for findNavController, which throws if this compose view is not
    // inside a navigation host.
    val view = LocalView.current
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With showDescription false, only the two buttons are shown.
        if (showDescription) {
            Text(stringResource(R.string.multi_devices_false), style = MaterialTheme.typography.bodyMedium)
            TextButton(onClick = onShowInfo) { Text(stringResource(R.string.learn_more)) }
        }
        // The colours invert with the theme: white with black text on dark, black with white text
        // on light.
        Button(
            onClick = {
                onDismissInfo()
                scope.launch {
                    // Any throwable from the sign-in is caught here and its message is shown as a
                    // long toast. A success shows nothing at this point.
                    runCatching { accountRepository.signInWithGoogle(context, migrate = true) }
                        .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (darkTheme) Color.White else Color.Black,
                contentColor = if (darkTheme) Color.Black else Color.White,
            ),
        ) {
            Text(stringResource(R.string.sign_in_with_google))
        }
        // Unlike the Google button, this one starts nothing itself; it only navigates to the
        // signInWithIdProviderScreen destination.
        OutlinedButton(
            onClick = {
                onDismissInfo()
                view.findNavController().navigate(R.id.signInWithIdProviderScreen)
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.sign_in))
        }
    }
}
