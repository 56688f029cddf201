/*
 * Lays out the sign-in choices as one centred column and runs the Google sign-in itself. The
 * caller's loadingState carries the busy flag. The Google button sets it, launches the sign-in on
 * the given scope and clears it when the call returns or fails. Every button reads it to enable or
 * disable itself. The Apple button only hands over to the service's show(), and the e-mail button
 * navigates to the e-mail screen.
 */
package com.dorvenia.planefinder.ui.settings

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import account.AccountRepository
import account.signInWithGoogle
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import signinwithapple.SignInWithAppleService

/**
 * The sign-in choices: Google, Apple (only when the Apple service could be set up) and e-mail, and
 * cancel. While a sign-in runs the buttons are disabled and a progress indicator shows. Google's
 * answer is handled here; Apple's reaches the screen through the service's callback.
 */
@Composable
fun SignInWithIdProviderContent(
    sessionStore: SessionDataStoreManager,
    scope: CoroutineScope,
    darkTheme: Boolean,
    appleSignInService: SignInWithAppleService?,
    onCancel: () -> Unit,
    authState: State<AuthState>,
    loadingState: MutableState<Boolean>,
) {
    // The context is captured for the repository lookup, the sign-in call and the error toast
    // inside the launched coroutine.
    val context = LocalContext.current
    // The view's nav controller is looked up only when the e-mail button is pressed, not during
    // composition.
    val view = LocalView.current
    // This is read during composition, so the click handler's writes to loadingState recompose the
    // column with every button enabled or disabled to match.
    val loading = loadingState.value
    // All three provider buttons share this modifier so they line up at full width and 52 dp high;
    // the cancel text button keeps its own size.
    val buttonModifier = Modifier.fillMaxWidth().height(52.dp)

    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.sign_in_with_id_provider_description),
            modifier = Modifier.padding(vertical = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        OutlinedButton(
            onClick = {
                loadingState.value = true
                scope.launch {
                    // runCatching turns any exception from the Google sign-in into a failure. Its
                    // message shows in a long toast and the result falls back to false, so the
                    // screen stays open.
                    val signedIn = runCatching {
                        // The anonymous flag is read from the auth state at click time, not when
                        // the screen was composed.
                        AccountRepository.getInstance(context).signInWithGoogle(context, authState.value.isAnonymous)
                    }.onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }.getOrDefault(false)
                    // The flag is cleared on both success and failure before any navigation, so
                    // the buttons come back if the screen stays.
                    loadingState.value = false
                    if (signedIn) onCancel() // signed in: leave the screen as cancel does
                }
            },
            enabled = !loading,
            modifier = buttonModifier,
        ) {
            Text(stringResource(R.string.sign_in_with_google))
        }
        // When the service is null the Apple button is left out entirely rather than shown
        // disabled.
        if (appleSignInService != null) {
            // Apple's button follows the theme: white on a dark screen, black on a light one.
            Button(
                onClick = { appleSignInService.show() },
                enabled = !loading,
                modifier = buttonModifier,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (darkTheme) Color.White else Color.Black,
                    contentColor = if (darkTheme) Color.Black else Color.White,
                ),
            ) {
                Text(stringResource(R.string.sign_in_with_apple))
            }
        }
        // The e-mail option does not touch the loading flag; it moves to the e-mail screen through
        // the navigation graph's action.
        OutlinedButton(
            onClick = { view.findNavController().navigate(R.id.action_signInWithIdProviderScreen_to_signInWithEmailScreen) },
            enabled = !loading,
            modifier = buttonModifier,
        ) {
            Text(stringResource(R.string.sign_in_with_id_provider_pfid))
        }
        // Cancel is disabled while loading too, so the screen cannot be left in the middle of a
        // Google sign-in.
        TextButton(onClick = onCancel, enabled = !loading) {
            Text(stringResource(R.string.cancel))
        }
        // The indicator sits below the cancel button and is removed from the column once loading
        // is false.
        if (loading) {
            CircularProgressIndicator()
        }
    }
}
