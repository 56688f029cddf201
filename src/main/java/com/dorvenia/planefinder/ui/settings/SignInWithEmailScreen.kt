/*
 * Shows the email-and-password sign-in screen and submits its form. The entry composable finds the
 * navigation controller of the hosting fragment and wraps the implementation in the settings
 * container. Both success and cancel pop the back stack. The implementation remembers the email,
 * password, error and loading state and passes them on with a coroutine scope, the session store
 * and the collected auth state. `validateAndSubmit` rejects a malformed email or a blank password
 * before anything runs. Otherwise it launches the email sign-in: a success result stores the
 * session and calls `onSuccess`, and an error result shows its message.
 */
package com.dorvenia.planefinder.ui.settings

import android.util.Patterns
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.compose.LocalFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.MainActivityViewModel
import hk.FetchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.auth.AuthServiceHolder
import app.auth.EmailLoginContinuation
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.ui.settings.SettingsScreenContainer
import com.dorvenia.planefinder.ui.settings.SettingsAppScaffold
import app.ui2.trackScreenView

@Keep
@Composable
fun SignInWithEmailScreen() {
    // Requires a `LocalFragment` in the composition, so this screen only works when a fragment
    // hosts it.
    val navController = androidx.navigation.fragment.NavHostFragment.findNavController(LocalFragment.current)

    SettingsScreenContainer {
        SignInWithEmailScreenImpl(
            onSuccess = { navController.popBackStack() },
            onCancel = { navController.popBackStack() }
        )
    }
}

@Composable
fun SignInWithEmailScreenImpl(
    viewModel: MainActivityViewModel = MainActivityViewModel.current(),
    onSuccess: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    trackScreenView("Sign In - Email")

    // Tied to this composition, so a sign-in still running when the screen leaves composition is
    // cancelled with it.
    val scope: CoroutineScope = rememberCoroutineScope()
    val sessionStore: SessionDataStoreManager =
        SessionDataStoreManager.getInstance(LocalContext.current)

    // Passed on as a `State` rather than its value, so the anonymous flag is read when the request
    // is built, not when the screen was composed.
    val authState = viewModel.authState.collectAsState()

    // The form states are remembered inside the content lambda, so they survive recomposition but
    // start empty again if that content leaves composition.
    SettingsAppScaffold(
        title = stringResource(R.string.sign_in),
        content = {
            val emailState = remember { mutableStateOf("") }
            val passwordState = remember { mutableStateOf("") }
            val errorState = remember { mutableStateOf<String?>(null) }
            val loadingState = remember { mutableStateOf(false) }

            SignInFormContent(
                scope = scope,
                email = emailState,
                error = errorState,
                password = passwordState,
                processing = loadingState,
                keyboardController = LocalSoftwareKeyboardController.current,
                sessionStore = sessionStore,
                onSuccess = onSuccess,
                onCancel = onCancel,
                authState = authState
            )
        }
    )
}


/**
 * Checks run in order, and the first failure is written to `error` and ends the call. If neither
 * check fails, the request goes out.
 */
fun validateAndSubmit(
    invalidEmailMsg: String,
    emptyPasswordMsg: String,
    scope: CoroutineScope,
    email: MutableState<String>,
    error: MutableState<String?>,
    password: MutableState<String>,
    processing: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    sessionStore: SessionDataStoreManager,
    onSuccess: () -> Unit,
    authState: State<AuthState>
) {
        // The email is checked first, so for input like "user@" with an empty password only the
        // invalid-email message appears.
        if (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
            error.value = invalidEmailMsg
            return
        }
        // `isBlank` rejects a password of only spaces, but a password that is not blank is sent
        // untrimmed.
        if (password.value.isBlank()) {
            error.value = emptyPasswordMsg
            return
        }
        // Set before launching, so the form can show progress during the whole request.
        processing.value = true
        scope.launch {
            val fetchResult = AuthServiceHolder.signInWithEmail(
                EmailLoginContinuation(
                    email.value, password.value,
                    hasPurchase = authState.value.isAnonymous
                )
            )
            when {
                fetchResult is FetchResult.SuccessResult<SessionPayload> -> {
                    // The keyboard is hidden only on success; after an error it stays up so the
                    // user can correct the input.
                    keyboardController?.hide()
                    sessionStore.setAuthenticationSession(fetchResult.data)
                    onSuccess()
                }

                fetchResult is FetchResult.ErrorResult -> {
                    error.value = fetchResult.message
                    // Loading is cleared only on error so the user can retry; on success it stays
                    // set while the screen is popped.
                    processing.value = false
                }
            }
        }
    }
