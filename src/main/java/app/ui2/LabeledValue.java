/*
 * Replays LabeledComponents.ValueLabel with a stored label and an Integer value.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class LabeledValue implements Function2 {
    public final String label;
    public final Integer value;

    public LabeledValue(String label, Integer value, int flags) {
        this.label = label;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // The flags word is fixed: z2_2.a always gets 7, whatever the constructor flags or the
        // invoke argument hold.
        int composed = z2_2.a(7);
        LabeledComponents.ValueLabel(label, value, c, composed);
        return Unit.INSTANCE;
    }
}
