/*
 * Counterpart of ShowNotificationBanner that renders the held NotificationText with
 * NowAlertPreview inside an animated-visibility slot.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.functions.ScopedContentLambda

class ShowNotificationContent(val notificationText: NotificationText) : ScopedContentLambda<AnimatedVisibilityScope> {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        NowAlertPreview(notificationText)
    }
}
