/*
 * Composes two developer rows that open screen previews and notification previews through the
 * captured callbacks. Each row's click handler is cached and rebuilt when composer.changed reports
 * that its callback differs.
 */
package app.devtools

import androidx.compose.foundation.layout.ColumnScope

import app.ui2.SettingsComponents
import androidx.compose.runtime.Composer
import app.settings.shouldExecute

class PreviewsSection(
    val onScreenPreviews: Function0<*>,
    val onNotificationPreviews: Function0<*>
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? {
        val scope = receiverScope as ColumnScope
        val composer = aiCallSite as Composer
        val changed = slotReader as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // changed compares by equality with the value stored at the last composition, so a new
            // unequal callback rebuilds the wrapper.
            val screenPreviewsChanged = composer.changed(onScreenPreviews)
            var screenPreviews = composer.rememberedValue()
            val empty = Composer.Empty
            if (screenPreviewsChanged || screenPreviews === empty) {
                screenPreviews = OpenScreenPreviews(0, onScreenPreviews)
                composer.updateRememberedValue(screenPreviews)
            }
            SettingsComponents.settingRow("Screen Previews", null, null, 0L, 0L, null, null, false,
                screenPreviews as Function0<Unit>, composer, 6, 254)
            val notificationPreviewsChanged = composer.changed(onNotificationPreviews)
            var notificationPreviews = composer.rememberedValue()
            if (notificationPreviewsChanged || notificationPreviews === empty) {
                notificationPreviews = OpenNotificationPreviews(onNotificationPreviews)
                composer.updateRememberedValue(notificationPreviews)
            }
            SettingsComponents.settingRow("Notification Previews", null, null, 0L, 0L, null, null, false,
                notificationPreviews as Function0<Unit>, composer, 6, 254)
        } else {
            // When skipped, both rows keep the handlers cached from the last composition.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
