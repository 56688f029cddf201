package com.dorvenia.planefinder.utils

import signinwithapple.SignInWithAppleResult

/**
 * The Apple sign-in callback (kind 0): a success hands its authorization code and id token to
 * onSuccess, a failure its error to onError; a cancelled sign-in calls neither.
 */
class SignInResultHandler(
    private val kind: Int,
    private val onSuccess: (String, String) -> Unit,
    private val onError: (Throwable) -> Unit,
) : (SignInWithAppleResult) -> Unit {
    override fun invoke(result: SignInWithAppleResult) {
        when (result) {
            is SignInWithAppleResult.Success -> onSuccess(result.authorizationCode, result.idToken)
            is SignInWithAppleResult.Failure -> onError(result.error)
            SignInWithAppleResult.Cancel -> {}
        }
    }
}
