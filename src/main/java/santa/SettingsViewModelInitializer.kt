/*
 * Creates an AircraftViewModel backed by a SettingsDataStoreManager built from the Application in
 * the creation extras; checkNotNull throws IllegalStateException when that key is missing.
 */
package santa

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

internal class SettingsViewModelInitializer : (CreationExtras) -> AircraftViewModel {
    override fun invoke(extras: CreationExtras): AircraftViewModel {
        return AircraftViewModel(
            SettingsDataStoreManager(checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]))
        )
    }
}
