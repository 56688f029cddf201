package signin

import com.google.firebase.auth.FirebaseUser

/** How a sign-in with an id provider ended. */
sealed class SignInResult {
    /** Signed in; username is the name the provider shared, if any. */
    class Success(val user: FirebaseUser, val username: String?) : SignInResult()

    class Error(val exception: Exception) : SignInResult()

    object Cancelled : SignInResult()
}
