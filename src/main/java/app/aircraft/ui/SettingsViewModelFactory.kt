/*
 * Builds an AircraftViewModel whose settings store is created from the Application in the creation
 * extras.
 */
package app.aircraft.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

class SettingsViewModelFactory : Function1<CreationExtras, AircraftViewModel> {
    override fun invoke(initializer: CreationExtras): AircraftViewModel {
        // checkNotNull throws IllegalStateException when the extras carry no application.
        val application =
            checkNotNull(initializer[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        return AircraftViewModel(
            settingsDataStoreManager = SettingsDataStoreManager(application)
        )
    }
}
