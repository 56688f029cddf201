/*
 * No-argument callback whose kind selects a teardown step for a marker listener or a subscriber.
 * Each branch passes null and returns Unit.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MarkerCallback implements Function0 {
    public final int kind;
    public final Object target;

    public MarkerCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0: the target is a MapController, and its map's marker-tap listener is removed.
            case 0:
                ((MapController) obj).getMap().setOnMarkerTappedListener(null);
                return Unit.INSTANCE;
            // Kind 1: the target is a two-argument function, called with null and
            // PreviousSubscriber.
            case 1:
                ((Function2) obj).invoke(null, "PreviousSubscriber");
                return Unit.INSTANCE;
            // Any other kind: the target is a one-argument function, called with null.
            default:
                ((Function1) obj).invoke(null);
                return Unit.INSTANCE;
        }
    }
}
