package app.ui2

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The app's single-line outlined text field, in the form the compiled sign-in bodies call it:
 * composer, changed flags and default mask last. Bit n of the mask set means parameter n (value 0,
 * onValueChange 1, modifier 2, enabled 3, label 4, isError 5, visualTransformation 6,
 * keyboardOptions 7, keyboardActions 8) was left out and takes its default.
 */
object AppTextFieldKt {

    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    @JvmStatic
    fun AppTextField(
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
    ) {
        val body: @Composable () -> Unit = {
            val labelContent: Function2<Composer, Int, Any?>? = if (given(default, 4)) label else null
            OutlinedTextField(
                value = value,
                onValueChange = { onValueChange(it) },
                modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
                enabled = if (given(default, 3)) enabled else true,
                label = labelContent?.let { content -> @Composable { content.invoke(androidx.compose.runtime.currentComposer, 0) } },
                isError = given(default, 5) && isError,
                visualTransformation = if (given(default, 6) && visualTransformation != null) visualTransformation else VisualTransformation.None,
                keyboardOptions = if (given(default, 7) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
                keyboardActions = if (given(default, 8) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
                singleLine = true,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
