package app.singleflight

import android.content.Context
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

class ViewModelInitializer(
    private val context: Context,
) : Function1<m6.a_2, SingleFlightPlaybackViewModel> {
    /**
     * The initializer argument is ignored; the view model is built only from the held context.
     */
    override fun invoke(initializer: m6.a_2): SingleFlightPlaybackViewModel =
        SingleFlightPlaybackViewModel(SettingsDataStoreManager(context))
}
