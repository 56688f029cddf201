package santa

import androidx.datastore.preferences.core.Preferences
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/**
 * The map screen reads the Santa sheet's tracking switch under this name: it is the stored
 * tracking setting itself, so the sheet shows what SantaTracking last stored.
 */
val SettingsDataStoreManager.Companion.SANTA_SHEET_DISMISSED: Preferences.Key<Boolean>
    get() = santaTrackingEnabled
