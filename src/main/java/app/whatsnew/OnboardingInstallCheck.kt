package app.whatsnew

import android.content.Context
import android.content.pm.PackageManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/**
 * Sets the onboardedViaLegacyAppKill setting when the checked package is installed on the device.
 */
suspend fun OnboardingInstallCheck(context: Context, settings: SettingsDataStoreManager) {
    // Throws NameNotFoundException when the package is absent.
    try {
        context.packageManager.getPackageInfo("com.dorvenia.planefinder", 1)
    } catch (e: PackageManager.NameNotFoundException) {
        // Absent package leaves the setting untouched. It is never set to false here.
        return
    }
    settings.putSetting(SettingsDataStoreManager.onboardedViaLegacyAppKill, true)
}
