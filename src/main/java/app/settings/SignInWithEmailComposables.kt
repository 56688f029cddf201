package app.settings

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The fixed composable pieces of the e-mail sign-in form: the header above the fields, the two fields' labels and
 * the sign-in button's text.
 */
object SignInWithEmailComposables {
    @JvmField
    val header = composableLambdaInstance(-870146210, false, SignInFormText(0))

    @JvmField
    val emailLabel = EmailEntrySingletons.label

    @JvmField
    val passwordLabel = composableLambdaInstance(1201735447, false, SignInPasswordLabel())

    @JvmField
    val signInButtonLabel = composableLambdaInstance(-350961268, false, SignInFormText(2))
}
