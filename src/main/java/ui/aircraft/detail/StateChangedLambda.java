/*
 * Captures a state object and flags, and on each invoke passes them with the supplied composer to
 * AircraftDetailComponents.SectionCard.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateChangedLambda implements Function2 {
    public final t1.f_2 state;
    public final int changed;

    public StateChangedLambda(t1.f_2 state, int changed) {
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is ORed into the stored flags first, so 4 becomes 5.
        int changed = l1.z2_2.a(this.changed | 1);
        AircraftDetailComponents.SectionCard(state, composer, changed);
        return Unit.INSTANCE;
    }
}
