/*
 * Shows the identity-provider sign-in screen and wires up Sign in with Apple. The implementation
 * looks up the activity's fragment manager once. Only when one is found does it build an Apple
 * sign-in service. That service's success callback sets loading and exchanges the authorization
 * code and ID token for a session through `AuthServiceHolder`. On success it stores the session
 * and calls `onSuccess`; otherwise it clears loading. Errors from the Apple flow are shown as a
 * long toast. Everything, including the service (which may be null), goes to the screen content.
 */
package com.dorvenia.planefinder.ui.settings

import android.widget.Toast
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.compose.LocalFragment
import androidx.compose.foundation.isSystemInDarkTheme
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.ContextUtils
import com.dorvenia.planefinder.utils.SignInResultHandler
import hk.FetchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.auth.AuthServiceHolder
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.ui.settings.SettingsScreenContainer
import com.dorvenia.planefinder.ui.settings.SettingsAppScaffold
import app.ui2.trackScreenView
import signinwithapple.SignInWithAppleConfiguration
import signinwithapple.SignInWithAppleService

@Keep
@Composable
fun SignInWithIdProviderScreen() {
    val navController = androidx.navigation.fragment.NavHostFragment.findNavController(LocalFragment.current)

    SettingsScreenContainer {
        SignInWithIdProviderScreenImpl(
            onSuccess = { navController.popBackStack() },
            onCancel = { navController.popBackStack() }
        )
    }
}

@Composable
fun SignInWithIdProviderScreenImpl(
    viewModel: MainActivityViewModel = MainActivityViewModel.current(),
    onCancel: () -> Unit,
    onSuccess: () -> Unit
) {
    trackScreenView("Sign In")

    val context = LocalContext.current
    val sessionStore: SessionDataStoreManager = SessionDataStoreManager.getInstance(context)

    val scope: CoroutineScope = rememberCoroutineScope()

    val authState = viewModel.authState.collectAsState()

    val loadingState = remember { mutableStateOf(false) }

    val darkTheme = isSystemInDarkTheme()

    // Remembered with no keys, so the activity lookup happens once. When `findActivity` yields
    // null, the fragment manager is null and no Apple service is built.
    val fragmentManager = remember {
        ContextUtils.findActivity(context)?.supportFragmentManager
    }

    // The Apple sign-in service needs a fragment manager to host its web flow
    val appleSignInService = if (fragmentManager == null) null else {
        // Keyed on the values it captures, so the callback is rebuilt only when one of them
        // changes.
        val onSignInSuccess = remember(onSuccess, scope, authState, sessionStore) {
            { authorizationCode: String, idToken: String ->
                loadingState.value = true
                scope.launch {
                    val fetchResult = AuthServiceHolder.signInWithApple(
                        authorizationCode, idToken, authState.value.isAnonymous
                    )
                    // Any result other than success just clears loading and shows no message,
                    // unlike the email form.
                    if (fetchResult is FetchResult.SuccessResult<SessionPayload>) {
                        sessionStore.setAuthenticationSession(fetchResult.data)
                        onSuccess()
                    } else {
                        loadingState.value = false
                    }
                }
                // Makes the lambda return `Unit` instead of the `Job` from `launch`.
                Unit
            }
        }
        val onSignInError = remember(context) {
            { error: Throwable ->
                Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            }
        }
        // The response type "code id_token" supplies the two values the success callback receives.
        SignInWithAppleService(
            fragmentManager,
            SignInWithAppleConfiguration(
                "YOUR_APPLE_SERVICES_ID",
                "https://auth.example/account/siwa",
                "name email", "code id_token"
            ),
            SignInResultHandler(0, onSignInSuccess, onSignInError)
        )
    }

    // Uses a back-arrow navigation icon and no title.
    SettingsAppScaffold(
        navigationIcon = backArrow,
        content = {
            SignInWithIdProviderContent(
                sessionStore, scope, darkTheme, appleSignInService, onCancel, authState, loadingState
            )
        }
    )
}
