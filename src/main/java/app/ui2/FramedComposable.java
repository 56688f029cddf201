/*
 * Replays a call to AirportSearchBar.Framed with the stored modifier and f_2 content.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;
import t1.f_2;

public final class FramedComposable implements Function2 {
    public final Modifier modifier;
    public final f_2 content;
    public final int changed;

    public FramedComposable(Modifier modifier, f_2 content, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // Only the stored changed value shapes the flags: bit 0 is forced on before z2_2.a, e.g. 0
        // becomes 1. The invoke argument is only cast.
        int composed = z2_2.a(this.changed | 1);
        AirportSearchBar.Framed(modifier, content, c, composed);
        return Unit.INSTANCE;
    }
}
