/*
 * Composes a settings section of six rows that launch purchase and account flows: system default,
 * new subscriber, previous subscriber, offer, billing unavailable and account creation. Every row
 * caches its click handler the same way. It reads the slot, rebuilds the action if the captured
 * callback changed or the slot is still Composer.Empty, stores it back, and passes it to
 * settingRow. Five handlers wrap onSelect with an integer argument, while the Account Creation
 * handler wraps onDismiss. If shouldExecute returns false, the group is skipped and the rows keep
 * their previous output.
 */
package app.devtools

import androidx.compose.runtime.Composer
import app.callbacks.NewSubscriberAction
import app.callbacks.PurchaseDefaultAction
import app.commands.AccountCreationAction
import app.commands.OfferAction
import app.map.MarkerCallback
import app.map.ProviderCallback
import app.ui2.SettingsComponents
import app.settings.shouldExecute

class PurchaseSectionsContent(
    val onDismiss: () -> Unit,
    val onSelect: Function2<*, *, *>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
            // changed compares onSelect with the value stored at this position in the last
            // composition and records the new one. The handler below is therefore rebuilt only
            // when a different onSelect arrives. On the first composition the slot is
            // Composer.Empty, which also forces a build.
            val defaultChanged = composer.changed(onSelect)
            var commandActionListener = composer.rememberedValue()
            if (defaultChanged || commandActionListener === Composer.Empty) {
                // This row pairs onSelect with 2, and the four onSelect rows after it use 1; keep
                // the class and the number together when editing a row.
                val action = PurchaseDefaultAction(2, onSelect)
                composer.updateRememberedValue(action)
                commandActionListener = action
            }
            // Because slots are used by position, every row's remembered read must run on every
            // composition, in this order. Wrapping a row in a condition would shift the cached
            // handlers of the rows after it.
            SettingsComponents.settingRow(
                title = "Purchase (system default)",
                subtitle = null,
                trailing = null,
                titleColor = 0L,
                subtitleColor = 0L,
                leadingAsset = null,
                leadingIcon = null,
                enabled = false,
                onTrailingClick = commandActionListener as () -> Unit,
                lambda = composer,
                i = 6,
                i2 = 254
            )
            val newSubscriberChanged = composer.changed(onSelect)
            var listener = composer.rememberedValue()
            if (newSubscriberChanged || listener === Composer.Empty) {
                val action = NewSubscriberAction(1, onSelect)
                composer.updateRememberedValue(action)
                listener = action
            }
            // The cast to () -> Unit throws ClassCastException if an action class stops
            // implementing a no-argument function type.
            SettingsComponents.settingRow(
                title = "Purchase (new subscriber)",
                subtitle = null,
                trailing = null,
                titleColor = 0L,
                subtitleColor = 0L,
                leadingAsset = null,
                leadingIcon = null,
                enabled = false,
                onTrailingClick = listener as () -> Unit,
                lambda = composer,
                i = 6,
                i2 = 254
            )
            val previousSubscriberChanged = composer.changed(onSelect)
            var dialogFlow = composer.rememberedValue()
            if (previousSubscriberChanged || dialogFlow === Composer.Empty) {
                val action = MarkerCallback(1, onSelect)
                composer.updateRememberedValue(action)
                dialogFlow = action
            }
            SettingsComponents.settingRow(
                title = "Purchase (previous subscriber)",
                subtitle = null,
                trailing = null,
                titleColor = 0L,
                subtitleColor = 0L,
                leadingAsset = null,
                leadingIcon = null,
                enabled = false,
                onTrailingClick = dialogFlow as () -> Unit,
                lambda = composer,
                i = 6,
                i2 = 254
            )
            val offerChanged = composer.changed(onSelect)
            var offerButton = composer.rememberedValue()
            if (offerChanged || offerButton === Composer.Empty) {
                val offer = OfferAction(1, onSelect)
                composer.updateRememberedValue(offer)
                offerButton = offer
            }
            SettingsComponents.settingRow(
                title = "Purchase (offer)",
                subtitle = null,
                trailing = null,
                titleColor = 0L,
                subtitleColor = 0L,
                leadingAsset = null,
                leadingIcon = null,
                enabled = false,
                onTrailingClick = offerButton as () -> Unit,
                lambda = composer,
                i = 6,
                i2 = 254
            )
            // Each row has its own slot and key check, so changing one row's action class does not
            // affect how the other rows are cached.
            val billingChanged = composer.changed(onSelect)
            var flow = composer.rememberedValue()
            if (billingChanged || flow === Composer.Empty) {
                val providerCallback = ProviderCallback(1, onSelect)
                composer.updateRememberedValue(providerCallback)
                flow = providerCallback
            }
            SettingsComponents.settingRow(
                title = "Purchase (billing unavailable)",
                subtitle = null,
                trailing = null,
                titleColor = 0L,
                subtitleColor = 0L,
                leadingAsset = null,
                leadingIcon = null,
                enabled = false,
                onTrailingClick = flow as () -> Unit,
                lambda = composer,
                i = 6,
                i2 = 254
            )
            // Keyed on onDismiss, not onSelect, because AccountCreationAction captures only
            // onDismiss; a new onSelect leaves this handler in place.
            val accountChanged = composer.changed(onDismiss)
            var menuItem = composer.rememberedValue()
            if (accountChanged || menuItem === Composer.Empty) {
                val action = AccountCreationAction(1, onDismiss)
                composer.updateRememberedValue(action)
                menuItem = action
            }
            SettingsComponents.settingRow(
                title = "Account Creation",
                subtitle = null,
                trailing = null,
                titleColor = 0L,
                subtitleColor = 0L,
                leadingAsset = null,
                leadingIcon = null,
                enabled = false,
                onTrailingClick = menuItem as () -> Unit,
                lambda = composer,
                i = 6,
                i2 = 254
            )
        } else {
            // Skipping leaves every remembered slot untouched, so cached handlers survive until
            // the next full run.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
