/*
 * Builds a MainActivityViewModel from view model creation extras. It uses the application as the
 * Context for both data store managers, the same construction as SwitchFunction's index 0.
 */
package app.telvonex

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel

class ViewModelFactoryInitializer : (CreationExtras) -> MainActivityViewModel {

    override fun invoke(extras: CreationExtras): MainActivityViewModel {
        // checkNotNull throws IllegalStateException when the extras carry no application.
        val application = checkNotNull(extras[APPLICATION_KEY])
        return MainActivityViewModel(
            SessionDataStoreManager.getInstance(application),
            SettingsDataStoreManager(application)
        )
    }
}
