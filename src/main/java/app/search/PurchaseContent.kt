/*
 * Supplies two composable bodies, selected by kind. Kind 0 draws the icon of the AlertLayout held
 * in target. Any other kind builds the purchase screen for a PurchaseFragment. It creates a
 * settings store from the composition's Context, launches a remembered record-purchase-view effect
 * and turns the fragment's action argument into a TimelineAction. It then remembers the two screen
 * actions and passes them, with a remembered scaffold content lambda, to purchaseScreen. Both
 * kinds skip their work when shouldExecute reports nothing to do.
 */
package app.search

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import actions.PurchaseScreenAction
import actions.PurchaseScreenAltAction
import alerts.AlertLayout
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.purchase.PurchaseFragment
import composable.ComposableLambdas
import purchase.PurchaseFragmentArgs
import purchase.PurchaseScaffoldContent
import purchase.PurchaseScreenKt
import purchase.TimelineAction
import runtime.Composer
import runtime.Effects
import widgets.AlertIconKt

class PurchaseContent(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val target = this.target
        return when (kind) {
            0 -> {
                val alertLayout = target as AlertLayout
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    AlertIconKt.alertIcon(alertLayout.icon, androidx.compose.foundation.layout.g_2.p(Modifier.a_2.b, 30, 21), false, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val fragment = target as PurchaseFragment
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The Context comes from the composition local rather than the fragment, and
                    // it is read again on each execution.
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b_4) as Context
                    // A fresh settings store is made on every execution, and the remembered record
                    // action below keys on this instance.
                    val settingsDataStoreManager = SettingsDataStoreManager(context)
                    val unit = Unit
                    val settingsChanged = composer.changedInstance(settingsDataStoreManager)
                    // rememberedValue reads composer slots in call order. The record, primary and
                    // secondary action blocks must therefore stay in this order and each run every
                    // time this branch executes.
                    var recordAction = composer.rememberedValue()
                    var timelineName: String? = null
                    val empty: Composer.Markers.EmptyMarker = Composer.Markers.EMPTY
                    // changedInstance is evaluated before the ||, so it runs even when nothing has
                    // been remembered yet.
                    if (settingsChanged || recordAction === empty) {
                        recordAction = PurchaseFragment.RecordPurchaseViewAction(settingsDataStoreManager, null)
                        composer.updateRememberedValue(recordAction)
                    }
                    // With Unit as its key, the effect's key never changes between executions.
                    Effects.launchedEffect(unit, recordAction as Function2<*, *, *>, composer)
                    val actionName = (fragment.navArgs.value as PurchaseFragmentArgs).action
                    val timelineAction: TimelineAction?
                    if (actionName != null) {
                        // valueOf needs the exact name of a constant. A null action argument
                        // leaves both timelineAction and timelineName null.
                        timelineAction = TimelineAction.valueOf(actionName)
                    } else {
                        timelineAction = null
                    }
                    val mainViewModel = fragment.mainViewModel
                    if (timelineAction != null) {
                        timelineName = timelineAction.name
                    }
                    val fragmentChanged = composer.changedInstance(fragment)
                    var primaryAction = composer.rememberedValue()
                    if (fragmentChanged || primaryAction === empty) {
                        primaryAction = PurchaseScreenAction(1, fragment)
                        composer.updateRememberedValue(primaryAction)
                    }
                    val function0 = primaryAction as Function0<*>
                    // Each remembered action needs its own changedInstance call. Reusing
                    // fragmentChanged here would make the slot sequence differ from what earlier
                    // executions recorded.
                    val fragmentChangedAgain = composer.changedInstance(fragment)
                    var secondaryAction = composer.rememberedValue()
                    if (fragmentChangedAgain || secondaryAction === empty) {
                        secondaryAction = PurchaseScreenAltAction(1, fragment)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    // The timeline name and the TimelineAction travel separately: the name goes to
                    // purchaseScreen, and the enum value goes to the scaffold content.
                    PurchaseScreenKt.purchaseScreen(mainViewModel, "P1Y", false, null, null, timelineName, function0, secondaryAction as Function0<*>,
                        ComposableLambdas.remember(895840571, true, PurchaseScaffoldContent(fragment, context, settingsDataStoreManager, timelineAction), composer), composer, 100663344, 28)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
