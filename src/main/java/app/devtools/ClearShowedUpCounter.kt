/*
 * Resets one tooltip's stored show count, then hands off to a coroutine. Invoking it writes zero
 * to the Balloon preferences first. It then launches ClearShowedUpJob with a new settings manager,
 * the config and the completion callback.
 */
package app.devtools

import android.content.Context
import androidx.core.content.edit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tooltips.MessageViewPagerAdapter

class ClearShowedUpCounter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val config: MessageViewPagerAdapter,
    private val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val settings = SettingsDataStoreManager(context)
        val prefs = context.getSharedPreferences("com.skydoves.balloon", 0)
        // The key is SHOWED_UP followed by this config's preference name, so only that tooltip's
        // count is reset.
        prefs.edit { putInt("SHOWED_UP${config.preferenceName}", 0) }
        scope.launch(block = ClearShowedUpJob(settings, config, onComplete, null))
    }
}
