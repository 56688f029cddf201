package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "Reset Feature Tooltips": every dismissed feature tip shows again; the row's tip confirms it. */
class ResetTooltipsAction(
    private val balloonWindow: BalloonWindow,
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            settings.removeDismissedFeatureTips()
            balloonWindow.showAlignTop()
        }
    }
}
