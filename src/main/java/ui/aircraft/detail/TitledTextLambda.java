/*
 * Stores a title, a subtitle, a modifier, a style and flags for
 * AircraftDetailComponents.LabeledValue. Each invoke repeats that call with the supplied composer
 * and returns Unit.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledTextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final g2.c0_2 style;
    public final int flags;

    public TitledTextLambda(String title, String subtitle, Modifier modifier, g2.c0_2 style, int changed, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // Built from the constant 1, so the computed flags are identical on every call.
        int changed = l1.z2_2.a(1);
        // The stored flags go last, after the computed changed value, in the order LabeledValue
        // expects.
        AircraftDetailComponents.LabeledValue(title, subtitle, modifier, style, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
