/*
 * Serves two roles by selector: 0 is composable item content that shows an update-history string
 * with 16 dp top padding, taking the composer and change flags from the second and third arguments
 * and ignoring the first. Any other selector navigates the timeline screen to itself, carrying
 * mode, identifier and title from the three arguments.
 */
package app.settings

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.settings.UpdateHistoryText
import com.dorvenia.planefinder.ui.timeline.TimelineMode

class UpdateHistoryItemLambda(
    private val selector: Int,
    private val payload: Any
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (selector) {
            0 -> {
                val updateHistoryItem = payload as String
                val composer = second as Composer
                val changed = third as Int
                // Item content; skipped when nothing changed since the last composition
                composeIn(composer) {
                // The first argument is false only when the masked bits equal 16: changed 16 or 18
                // gives false, while 0 or 17 gives true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    UpdateHistoryText(
                        updateHistoryItem,
                        Modifier.padding(top = 16.dp)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                }
            }
            else -> {
                val navController = payload as NavController
                val mode = first as TimelineMode
                val identifier = second as String
                val title = third as String
                val actionId = R.id.action_timelineScreen_self
                // Arguments go into a fresh Bundle under the keys mode, identifier and title, with
                // mode stored as Serializable.
                val args = Bundle()
                args.putSerializable("mode", mode)
                args.putString("identifier", identifier)
                args.putString("title", title)
                navController.navigate(actionId, args)
            }
        }
    }
}
