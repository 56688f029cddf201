package app.devtools

import androidx.compose.foundation.layout.ColumnScope

import app.ui2.SettingsComponents

/**
 * Two settings rows, one per preview screen. Each row's handler wraps the matching callback passed
 * in here.
 */
class PreviewsSection(
    val onScreenPreviews: Function0<*>,
    val onNotificationPreviews: Function0<*>
) : dp.n_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? {
        val scope = receiverScope as ColumnScope
        val composer = aiCallSite as l1.l_2
        val changed = slotReader as Int
        // Rows are emitted only when D returns true; otherwise y() runs.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            val screenPreviewsChanged = composer.L(onScreenPreviews)
            var screenPreviews = composer.g()
            val empty = l1.l_2.a_2.a
            // The handler is rebuilt when L reports that onScreenPreviews changed, or on first
            // use. The notification row follows the same rule.
            if (screenPreviewsChanged || screenPreviews === empty) {
                screenPreviews = OpenScreenPreviews(0, onScreenPreviews)
                composer.F(screenPreviews)
            }
            SettingsComponents.settingRow("Screen Previews", null, null, 0L, 0L, null, null, false,
                screenPreviews as Function0<Unit>, composer, 6, 254)
            val notificationPreviewsChanged = composer.L(onNotificationPreviews)
            var notificationPreviews = composer.g()
            if (notificationPreviewsChanged || notificationPreviews === empty) {
                notificationPreviews = OpenNotificationPreviews(onNotificationPreviews)
                composer.F(notificationPreviews)
            }
            SettingsComponents.settingRow("Notification Previews", null, null, 0L, 0L, null, null, false,
                notificationPreviews as Function0<Unit>, composer, 6, 254)
        } else {
            composer.y()
        }
        return Unit
    }
}
