// Stands in for Google's "Sign in with Google" credential library (googleid), which Maven Central
// does not serve. Only the members the app calls: the request option for the Credential Manager and
// the id token credential a provider answers with.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CustomCredential
import androidx.credentials.GetCustomCredentialOption

/** Asks the device's credential providers for a Google id token for [serverClientId]'s server. */
class GetGoogleIdOption private constructor(request: Bundle) :
    GetCustomCredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, request, request, false) {

    class Builder {
        private var serverClientId = ""
        private var filterByAuthorizedAccounts = true

        fun setServerClientId(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun setFilterByAuthorizedAccounts(filter: Boolean): Builder = apply { filterByAuthorizedAccounts = filter }

        fun build(): GetGoogleIdOption = GetGoogleIdOption(Bundle().apply {
            putString("serverClientId", serverClientId)
            putBoolean("filterByAuthorizedAccounts", filterByAuthorizedAccounts)
        })
    }
}

/** A provider's answer to [GetGoogleIdOption]: the signed id token naming the Google account. */
class GoogleIdTokenCredential private constructor(val idToken: String, data: Bundle) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential =
            GoogleIdTokenCredential(requireNotNull(data.getString(ID_TOKEN)) { "no id token" }, data)
    }
}
