package app.whatsnew

import android.app.Dialog
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/**
 * Calls [onDismiss], turns off the light status and navigation bar appearance of the dialog's window
 * and stores 2025.5 as the last what's new version.
 */
suspend fun WhatsNewScreenEffect(
    onDismiss: () -> Unit,
    dialog: Dialog?,
    settings: SettingsDataStoreManager
) {
    // Runs first, so dismissal still happens if the window lookup below throws.
    onDismiss()

    // A null dialog or window is skipped here, and the version is still stored.
    dialog?.window?.apply {
        WindowInsetsControllerCompat(this, decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
    }

    settings.setLastWhatsNewVersion(2025.5f)
}
