package app.paywall

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import account.AccountRepository
import app.auth.SessionDataStoreManager
import app.sheet.SheetState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.screens.CreateAccountContent
import components.AccountSignInOptions
import kotlinx.coroutines.CoroutineScope

/** The post-purchase window's content: the welcome to premium with the offer to create an account. */
@Composable
fun PostPurchaseWindowContent() {
    CreateAccountContent()
}

/**
 * Welcome to premium. A user without an account is offered the account sign-in options (creating the account the
 * purchase then belongs to, on every device); once signed in it offers "Done". [showRestoreState] is set when a sign-in
 * starts here; the session turning signed in then closes the sheet, as "Maybe later" / "Done" do.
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
    LaunchedEffect(anonymous) { if (!anonymous && showRestoreState.value) sheetState.onDismiss() }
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
            // The purchase was made without an account: the new session takes it over (migrate).
            AccountSignInOptions(
                modifier = Modifier,
                showDescription = false,
                accountRepository = AccountRepository.getInstance(context),
                scope = scope,
                darkTheme = isSystemInDarkTheme(),
                onShowInfo = {},
                onDismissInfo = { showRestoreState.value = true },
            )
        }
        TextButton(onClick = sheetState.onClick) {
            Text(stringResource(if (anonymous) R.string.maybe_later else R.string.done))
        }
    }
}
