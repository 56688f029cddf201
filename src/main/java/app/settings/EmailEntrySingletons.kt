package app.settings

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The fixed composable pieces of the forgotten-password e-mail entry: the header above the field,
 * the field's label and the submit button's text.
 */
object EmailEntrySingletons {
    @JvmField
    val header = composableLambdaInstance(-1113020513, false, ResetPasswordContent(0))

    @JvmField
    val label = composableLambdaInstance(1434553702, false, PreviewContent(0))

    @JvmField
    val buttonContent = composableLambdaInstance(-1629839211, false, ResetPasswordContent(1))
}
