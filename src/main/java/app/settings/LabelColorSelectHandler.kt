package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The aircraft marker colour picker's choice: stores the name of the colour at the chosen position. */
class LabelColorSelectHandler(
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
    private val options: Map<out Enum<*>, *>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val color = options.keys.elementAt(index)
        scope.launch {
            settings.putSetting(SettingsDataStoreManager.markerStyle, color.name)
        }
    }
}
