/*
 * Builds a new playback view model on each call from the context given at construction. It ignores
 * the creation extras, so the settings manager passed in always comes from that context.
 */
package app.singleflight

import android.content.Context
import androidx.lifecycle.viewmodel.CreationExtras
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

class ViewModelInitializer(
    private val context: Context,
) : Function1<CreationExtras, SingleFlightPlaybackViewModel> {
    override fun invoke(initializer: CreationExtras): SingleFlightPlaybackViewModel =
        SingleFlightPlaybackViewModel(SettingsDataStoreManager(context))
}
