package app.paywall

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import account.AccountRepository
import account.signInWithGoogle
import app.auth.SessionDataStoreManager
import app.sheet.SheetState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.screens.CreateAccountContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The post-purchase window's content: the welcome to premium with the offer to create an account. */
@Composable
fun PostPurchaseWindowContent() {
    CreateAccountContent()
}

/**
 * Welcome to premium. A user without an account is offered to sign in (creating the account the purchase then
 * belongs to, on every device); [showRestoreState] is true while the sign-in runs. Signing in or "Maybe later" /
 * "Done" closes the sheet.
 */
@Composable
fun PremiumWelcomeContent(
    sessionStore: SessionDataStoreManager,
    scope: CoroutineScope,
    sheetState: SheetState,
    showRestoreState: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val anonymous = sessionStore.getAuthState().collectAsState(null).value?.hasNoAccount() ?: true
    val busy = showRestoreState.value
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.welcome_to_premium), style = MaterialTheme.typography.headlineSmall)
        if (anonymous) {
            Text(
                text = stringResource(R.string.sign_in_with_id_provider_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            OutlinedButton(
                onClick = {
                    showRestoreState.value = true
                    scope.launch {
                        // The purchase was made without an account: the new session takes it over (migrate).
                        val signedIn = runCatching { AccountRepository.getInstance(context).signInWithGoogle(context, true) }
                            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }.getOrDefault(false)
                        showRestoreState.value = false
                        if (signedIn) sheetState.onDismiss()
                    }
                },
                enabled = !busy,
                modifier = Modifier.fillMaxWidth().height(52.dp),
            ) {
                Text(stringResource(R.string.sign_in_with_google))
            }
        }
        TextButton(onClick = sheetState.onClick, enabled = !busy) {
            Text(stringResource(if (anonymous) R.string.maybe_later else R.string.done))
        }
        if (busy) CircularProgressIndicator()
    }
}
