/*
 * Holds a resource id, a label and a modifier, and on each invoke calls
 * AircraftDetailComponents.MessageBlock with them and the supplied composer, returning Unit.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledValueLambda implements Function2 {
    public final int resId;
    public final String label;
    public final Modifier modifier;

    public LabelledValueLambda(int resId, int changed, Modifier modifier, String label) {
        this.resId = resId;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        int changed = l1.z2_2.a(1);
        // MessageBlock takes the resource id and flags first and the composer last, an order that
        // differs from this class's constructor.
        AircraftDetailComponents.MessageBlock(resId, changed, modifier, label, composer);
        return Unit.INSTANCE;
    }
}
