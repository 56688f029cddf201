package airport

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

// Builds the view model from the Application supplied in the creation extras
class AirportViewModelInitializer : (CreationExtras) -> AirportViewModel {

    override fun invoke(extras: CreationExtras): AirportViewModel {
        // Throws IllegalStateException when the creation extras carry no Application.
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        return AirportViewModel(SettingsDataStoreManager(application))
    }
}
