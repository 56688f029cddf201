/*
 * Packs four unrelated zero-argument actions behind one function object, choosing by selector and
 * casting payload to whatever type that branch expects, so a mismatched payload throws
 * ClassCastException. Selector 0 navigates to the purchase test screen, 1 reads a state value, 2
 * turns a progress reading into its remainder, and any other selector fires a RemoteAction's
 * intent. Branches run only for effect return Unit.
 */
package app.settings

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R

class ActionDispatchLambda(
    private val selector: Int,
    private val payload: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val navController = payload as NavController
                val actionId = R.id.action_settingsScreen_to_purchaseTestScreen
                val directions = ActionOnlyNavDirections(actionId)
                // The action is looked up on the current destination first and falls back to the
                // graph, so it still resolves from a destination that does not declare it.
                val action = navController.currentDestination?.getAction(actionId)
                    ?: navController.graph.getAction(actionId)
                // Navigate only when the action exists and does not lead to the current destination
                if (action != null) {
                    val current = navController.currentDestination
                    if (current == null || current.id != action.destinationId) {
                        navController.navigate(actionId, directions.arguments)
                    }
                }
                Unit
            }

            1 -> {
                val vertices = payload as MutableState<*>
                vertices.value
            }

            2 -> {
                val progress = payload as Function0<*>
                // The progress result must be a Number; for example 0.25 gives 0.75, and 1.2 gives
                // -0.2 since nothing clamps it.
                val remainingPlaybackTime = 1f - (progress.invoke() as Number).toFloat()
                remainingPlaybackTime
            }

            else -> {
                val pendingIntent = (payload as RemoteAction).actionIntent
                // From API 34 the intent is sent with options allowing a background activity
                // start, and a cancelled intent is only logged; below 34 a CanceledException from
                // send() is not caught here.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(
                            ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $pendingIntent error: $e"
                        )
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
        }
    }
}
