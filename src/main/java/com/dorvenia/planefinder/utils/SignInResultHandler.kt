package com.dorvenia.planefinder.utils

import android.util.Log
import com.google.firebase.auth.FirebaseUser
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import signin.SignInResult

fun handleSignInResult(
    result: SignInResult,
    onSuccess: (user: FirebaseUser, username: String?) -> Unit,
    onError: (error: String) -> Unit) {
    // A cancelled sign-in calls neither callback and is only logged. An error without a message
    // reaches onError as "Unknown error".
    when (result) {
        is SignInResult.Success -> {
            // Sign in was successful
            onSuccess(result.user, result.username)
        }
        is SignInResult.Error -> {
            // An error occurred during sign in
            onError(result.exception.message ?: "Unknown error")
        }
        is SignInResult.Cancelled -> {
            // User canceled the sign in
            Log.d("SignInWithIdProvider", "User canceled Apple Sign In")
        }
    }
}

// Completion handler that emits the given interaction
fun emitOnCompletion(interactionSource: MutableInteractionSource, interaction: Interaction): (Throwable?) -> Unit =
    { interactionSource.tryEmit(interaction) }
