/*
 * Holds two composable bodies behind one TriFunction, chosen by tag: tag 0 draws four internal
 * preview setting rows, and any other tag draws a single label from a PurchaseViewModel2. In the
 * tag 0 branch, data is a two-argument function that each row's click callback wraps. Each
 * callback is kept in the composer's remembered slots and rebuilt when that function changes. In
 * the other branch, data is the view model and its buttonText result becomes the label. Both
 * branches skip the group when shouldExecute rejects the changed flags.
 */
package app.devtools

import app.map.MapAction
import app.navigation.ShowContinuation
import androidx.compose.runtime.Composer as UiComposer
import app.screens.ScreenPreviewAction
import app.text.TextAlignment
import app.ui.labelText
import app.ui2.SettingsComponents.settingRow
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import app.settings.shouldExecute
import app.settings.composeIn
import androidx.compose.runtime.Composer

/**
 * The tag picks the branch, and data must match it: a function for 0 and a PurchaseViewModel2
 * otherwise, or the casts throw.
 */
class InternalPreviewsLambda(
    val tag: Int,
    val data: Any?
) : TriFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        composeIn(p2 as Composer) {
        when (tag) {
            0 -> {
                val showContinuationDialog = data as (Any?, Any?) -> Any?
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val empty = UiComposer.Companion.Empty
                    // Each callback is rebuilt only when the function changes or nothing is remembered yet
                    val firstChanged = composer.changed(showContinuationDialog)
                    var first = composer.rememberedValue()
                    // Either test alone rebuilds the callback; the Empty check covers a slot that
                    // has never been written.
                    if (firstChanged || first === empty) {
                        first = ShowContinuation(2, showContinuationDialog)
                        composer.updateRememberedValue(first)
                    }
                    settingRow(
                        "team_internal_preview", null, null, 0L, 0L, null, null, false,
                        first as () -> Unit, composer, 6, 254
                    )
                    // Each composer.changed call and each rememberedValue call uses the next slot
                    // in order. This block and its three siblings must keep the same sequence on
                    // every run, or slots would be matched to the wrong values.
                    val secondChanged = composer.changed(showContinuationDialog)
                    var second = composer.rememberedValue()
                    if (secondChanged || second === empty) {
                        second = TimelineDataAction(showContinuationDialog, 0)
                        composer.updateRememberedValue(second)
                    }
                    settingRow(
                        "team_internal_preview_2", null, null, 0L, 0L, null, null, false,
                        second as () -> Unit, composer, 6, 254
                    )
                    val thirdChanged = composer.changed(showContinuationDialog)
                    var third = composer.rememberedValue()
                    if (thirdChanged || third === empty) {
                        third = ScreenPreviewAction(1, showContinuationDialog)
                        composer.updateRememberedValue(third)
                    }
                    settingRow(
                        "team_internal_preview_3", null, null, 0L, 0L, null, null, false,
                        third as () -> Unit, composer, 6, 254
                    )
                    val fourthChanged = composer.changed(showContinuationDialog)
                    var fourth = composer.rememberedValue()
                    if (fourthChanged || fourth === empty) {
                        fourth = MapAction(2, showContinuationDialog)
                        composer.updateRememberedValue(fourth)
                    }
                    settingRow(
                        "team_internal_preview_4", null, null, 0L, 0L, null, null, false,
                        fourth as () -> Unit, composer, 6, 254
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // For any tag other than 0, a data value that is not a PurchaseViewModel2 throws
                // ClassCastException here.
                val it = data as PurchaseViewModel2
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    labelText(
                        it.buttonText(0, 0, 1, composer), null, 0L, 0L, null, 0L, null, TextAlignment(3),
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 261118
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        }
        return Unit
    }

}
