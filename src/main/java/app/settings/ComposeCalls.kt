package app.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * material3 Button and AnimatedVisibility in the form the compiled settings bodies call them: the
 * composer, the changed flags and the default mask last. Bit n of the mask set means parameter n
 * was left out (Button: onClick 0, modifier 1, enabled 2, shape 3, colors 4 ...; AnimatedVisibility:
 * visible 0, modifier 1, enter 2, exit 3, label 4).
 */
object ComposeCalls {

    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    @JvmStatic
    fun Button(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: ButtonColors?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        content: Function3<RowScope, Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            Button(
                onClick = onClick,
                modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                enabled = if (given(default, 2)) enabled else true,
                colors = if (given(default, 4) && colors != null) colors else ButtonDefaults.buttonColors(),
            ) { content.invoke(this, currentComposer, 0) }
        }
    }

    @JvmStatic
    fun AnimatedVisibility(
        visible: Boolean,
        modifier: Modifier?,
        enter: Any?,
        exit: Any?,
        label: String?,
        content: Function3<AnimatedVisibilityScope, Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            AnimatedVisibility(
                visible = visible,
                modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                label = if (given(default, 4) && label != null) label else "AnimatedVisibility",
            ) { content.invoke(this, currentComposer, 0) }
        }
    }
}
