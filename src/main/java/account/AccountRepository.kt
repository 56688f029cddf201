package account

import android.content.Context
import app.auth.AuthServiceHolder
import app.auth.GoogleLoginContinuation
import app.auth.SessionDataStoreManager
import hk.FetchResult
import com.dorvenia.planefinder.api.models.LoginUser
import com.dorvenia.planefinder.api.models.SessionPayload

/**
 * The account of this device: one per process, over the session store. A sign-in the server
 * accepts becomes the stored session; any other answer leaves the session as it was.
 */
class AccountRepository private constructor(val sessionStore: SessionDataStoreManager) {

    /**
     * Signs in with a Google ID token (the Google sign-in stand-in supplies it). migrate carries an
     * anonymous subscription over to the account.
     */
    suspend fun signInWithGoogle(idToken: String, migrate: Boolean): Boolean {
        val result = AuthServiceHolder.login(GoogleLoginContinuation(LoginUser(null, null), idToken, null, migrate))
        if (result is FetchResult.SuccessResult<*>) {
            sessionStore.setAuthenticationSession(result.data as SessionPayload)
            return true
        }
        return false
    }

    companion object {
        @Volatile
        private var instance: AccountRepository? = null

        @JvmStatic
        fun getInstance(context: Context): AccountRepository =
            instance ?: synchronized(this) {
                instance ?: AccountRepository(SessionDataStoreManager.instanceHolder.getOrCreate(context.applicationContext)).also { instance = it }
            }
    }
}
