/*
 * Serves two unrelated jobs through one two-argument lambda class, chosen by invokeId, and casts
 * context to whatever that job expects. Id 0 is a composable body that takes a Composer and change
 * flags. It remembers the back and label-type navigation callbacks and shows labelsContent. Any
 * other id searches a CharSequence for any of the context's delimiter characters from a start
 * index. It returns the match position with length 1, or null when nothing is found.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.dorvenia.planefinder.ui.settings.labelsContent

/**
 * Shared lambda: id 0 shows the labels screen, any other id finds the next
 * delimiter position for a delimited ranges sequence.
 */
internal class LabelsScreenDispatcher(private val invokeId: Int, private val context: Any) : (Any, Any) -> Any? {
    override fun invoke(first: Any, second: Any): Any? {
        when (invokeId) {
            0 -> {
                val navController = context as NavController
                val composer = first as Composer
                val changed = second as Int
                // The body runs unless the low bits of changed equal 2 and the composer allows
                // skipping. For example, changed = 2 makes the first argument false, so an
                // unchanged call may skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val navChanged = composer.changed(navController)
                    var onBack = composer.rememberedValue()
                    // A new callback is built only when navController changed or the slot is still
                    // Composer.Empty. Otherwise the remembered instance is reused, so
                    // labelsContent gets the same object across recompositions.
                    if (navChanged || onBack === Composer.Empty) {
                        onBack = SettingsLabelsNavigation(0, navController)
                        composer.updateRememberedValue(onBack)
                    }
                    // This is a second remembered slot. Slots are matched by position, so the
                    // order of these rememberedValue calls must stay the same on every
                    // composition.
                    val navChangedAgain = composer.changed(navController)
                    var navigateToTypes = composer.rememberedValue()
                    if (navChangedAgain || navigateToTypes === Composer.Empty) {
                        navigateToTypes = LabelTypeNavigation(0, navController)
                        composer.updateRememberedValue(navigateToTypes)
                    }
                    composeIn(composer) { labelsContent(onClick = { (onBack as SettingsLabelsNavigation)() }, onThemeChange = navigateToTypes as LabelTypeNavigation) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val delimiters = context as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                // Matching is exact because ignoreCase is false. For example, "a,b" with delimiter
                // ',' from 0 gives Pair(1, 1), and a string with no delimiter gives null.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                return if (index < 0) null else Pair(index, 1)
            }
        }
    }
}
