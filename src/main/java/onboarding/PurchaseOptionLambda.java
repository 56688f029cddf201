package onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class PurchaseOptionLambda implements Function2 {
    public final NotificationText notificationText;

    public PurchaseOptionLambda(NotificationText notificationText, int changed) {
        this.notificationText = notificationText;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The changed constructor argument is dropped. NowAlertPreview always receives z2_2.a(1)
        // as its flags.
        OnboardingNotificationsKt.NowAlertPreview(this.notificationText, (l_2) composerObject, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
