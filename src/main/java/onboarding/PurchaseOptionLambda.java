/*
 * Replays NowAlertPreview with the stored NotificationText and the Composer passed to invoke,
 * ignoring invoke's second argument and returning Unit.INSTANCE.
 */
package onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PurchaseOptionLambda implements Function2 {
    public final NotificationText notificationText;

    /**
     * Only notificationText is kept, so two instances built with different changed values behave
     * the same.
     */
    public PurchaseOptionLambda(NotificationText notificationText, int changed) {
        this.notificationText = notificationText;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The changed constructor argument is dropped. NowAlertPreview always receives updateChangedFlags(1)
        // as its flags.
        OnboardingNotificationsKt.NowAlertPreview(this.notificationText, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
