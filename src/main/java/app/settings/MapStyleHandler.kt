package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The map style picker's choice: stores the name of the style at the chosen position. */
class MapStyleHandler(private val scope: CoroutineScope, private val settings: SettingsDataStoreManager, private val options: Map<out Enum<*>, *>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val style = options.keys.elementAt(index)
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.mapStyle, style.name)
        }
    }
}
