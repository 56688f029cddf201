/*
 * No-argument callback whose kind selects a reset step: clear a camera listener, notify a
 * subscriber, or set a Compose flag to false.
 */
package app.map;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResetCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ResetCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0: the target is a MapController, and its camera's cancellation listener is
            // cleared.
            case 0:
                ((MapController) obj).getMap().getCamera().setOnCancelled(null);
                return Unit.INSTANCE;
            // Kind 1: the target is a two-argument function, called with MapView3DMode and
            // NewSubscriber.
            case 1:
                ((Function2) obj).invoke("MapView3DMode", "NewSubscriber");
                return Unit.INSTANCE;
            // Any other kind: the target is a MutableState set to false, so Compose readers of it
            // recompose.
            default:
                ((MutableState) obj).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
