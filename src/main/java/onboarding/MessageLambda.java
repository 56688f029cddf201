/*
 * Replays FlightInfoRow with three captured strings in the order first, second, third and the
 * Composer given to invoke; the second argument is unused.
 */
package onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MessageLambda implements Function2 {
    public final String first;
    public final String second;
    public final String third;
    public final int changed;

    public MessageLambda(String first, String second, String third, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Bit 0 of changed is forced on, so a stored 0 is sent as updateChangedFlags(1).
        OnboardingNotificationsKt.FlightInfoRow(this.first, this.second, this.third, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
