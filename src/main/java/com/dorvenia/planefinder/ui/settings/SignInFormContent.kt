package com.dorvenia.planefinder.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.findNavController
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import kotlinx.coroutines.CoroutineScope

/**
 * The e-mail sign-in form as SignInWithEmailScreen calls it: the form's compiled body (app.settings.SignInFormContent)
 * keeps the address, password, error and busy flag in its own remembered state, reads the keyboard from the
 * composition, and has no cancel button (the page's back button leaves). Its forgotten-password link opens the
 * forgotten password sheet over this screen.
 */
@Composable
fun SignInFormContent(
    scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") email: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") error: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") password: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") processing: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") keyboardController: SoftwareKeyboardController?,
    sessionStore: SessionDataStoreManager,
    onSuccess: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onCancel: () -> Unit,
    authState: State<AuthState>,
) {
    val view = LocalView.current
    Column {
        app.settings.SignInFormContent(scope, authState, sessionStore, onSuccess) {
            view.findNavController().navigate(R.id.action_signInWithEmailScreen_to_forgottenPasswordScreen)
        }(this, currentComposer, 0)
    }
}
