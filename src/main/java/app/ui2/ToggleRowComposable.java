/*
 * Replays AirportSearchBar.ToggleRow with a stored p_2 style, label, enabled flag, click callback,
 * modifier and z1.d_2 alignment.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import e0.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;
import z1.d_2;

public final class ToggleRowComposable implements Function2 {
    public final p_2 style;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final d_2 alignment;
    public final int changed;
    public final int changed1;

    public ToggleRowComposable(p_2 style, String label, boolean enabled, Function0 onClick, Modifier modifier, d_2 alignment, int changed, int changed1) {
        this.style = style;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.alignment = alignment;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // this.changed gets bit 0 forced on before z2_2.a, e.g. 4 becomes 5. changed1 follows
        // untouched as the last argument, and the invoke argument is only cast.
        int composed = z2_2.a(this.changed | 1);
        AirportSearchBar.ToggleRow(style, label, enabled, onClick, modifier, alignment, c, composed, changed1);
        return Unit.INSTANCE;
    }
}
