package app.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import app.ui2.AppTextFieldKt

/** The sign-in form's email and password field: the app's text field (same parameters and default mask). */
fun SignInTextField(
    value: String,
    onValueChange: Function1<Any?, Unit>,
    modifier: Modifier?,
    enabled: Boolean,
    label: Function2<Composer, Int, Any?>?,
    isError: Boolean,
    visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    composer: Composer,
    changed: Int,
    default: Int,
) = AppTextFieldKt.AppTextField(
    value, onValueChange, modifier, enabled, label, isError, visualTransformation, keyboardOptions, keyboardActions,
    composer, changed, default,
)
