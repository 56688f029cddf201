package com.dorvenia.planefinder.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import kotlinx.coroutines.CoroutineScope

/**
 * The e-mail sign-in form: address, password, the error of the last attempt, and sign in /
 * cancel, and the forgotten password link. Sign in checks the fields, then asks the server (see validateAndSubmit); the fields are
 * locked while it answers.
 */
@Composable
fun SignInFormContent(
    scope: CoroutineScope,
    email: MutableState<String>,
    error: MutableState<String?>,
    password: MutableState<String>,
    processing: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    sessionStore: SessionDataStoreManager,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
    authState: State<AuthState>,
) {
    val invalidEmail = stringResource(R.string.invalid_email_address)
    val passwordRequired = stringResource(R.string.password_is_required)
    val busy = processing.value
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text(stringResource(R.string.email_address)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text(stringResource(R.string.password)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        error.value?.let { message ->
            Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                enabled = !busy,
                onClick = {
                    validateAndSubmit(
                        invalidEmail, passwordRequired, scope, email, error, password, processing,
                        keyboardController, sessionStore, onSuccess, authState,
                    )
                },
            ) { Text(stringResource(R.string.sign_in)) }
            TextButton(enabled = !busy, onClick = onCancel) { Text(stringResource(R.string.button_cancel)) }
            if (busy) CircularProgressIndicator()
        }
        // The forgotten password sheet, over this screen.
        val view = LocalView.current
        TextButton(
            enabled = !busy,
            onClick = { view.findNavController().navigate(R.id.action_signInWithEmailScreen_to_forgottenPasswordScreen) },
        ) { Text(stringResource(R.string.forgotten_password)) }
    }
}
