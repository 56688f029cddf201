/*
 * An action that sets the shared enabledState to false and then opens the system notification
 * settings screen for this app, identified by its package name.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableState

class OpenNotificationSettings(
    val context: Context,
    val enabledState: MutableState<Boolean>,
) : () -> Unit {

    override operator fun invoke() {
        // The flag is cleared before launching, so it stays false even if startActivity throws.
        enabledState.value = false
        val intent: Intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
        }
        context.startActivity(intent)
    }

}
