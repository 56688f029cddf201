/*
 * Wraps one NotificationText as animated-visibility content that renders it with
 * EmergencyAlertPreview, so a banner preview can be passed as an object.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.functions.ScopedContentLambda

class ShowNotificationBanner(val notificationText: NotificationText) : ScopedContentLambda<AnimatedVisibilityScope> {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        EmergencyAlertPreview(notificationText)
    }
}
