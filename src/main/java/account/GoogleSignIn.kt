package account

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.dorvenia.planefinder.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * Sign in with Google: asks the device's credential providers for a Google id token and signs in
 * with it. False when the answer is no Google id token or the server refuses it; the Credential
 * Manager's own exceptions (no provider, cancelled) reach the caller.
 */
suspend fun AccountRepository.signInWithGoogle(context: Context, migrate: Boolean): Boolean {
    val option = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(false)
        .setServerClientId(context.getString(R.string.google_server_client_id))
        .build()
    val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
    val credential = CredentialManager.create(context).getCredential(context, request).credential
    if (credential !is CustomCredential || credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) return false
    return signInWithGoogle(GoogleIdTokenCredential.createFrom(credential.data).idToken, migrate)
}
