/*
 * Replays AirportSearchBar.SizedAction with a stored action, modifier and float size.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class SizedActionContent implements Function2 {
    public final Function0 action;
    public final Modifier modifier;
    public final float size;
    public final int changedFlags;
    public final int changed;

    public SizedActionContent(Function0 action, Modifier modifier, float size, int changedFlags, int changed) {
        this.action = action;
        this.modifier = modifier;
        this.size = size;
        this.changedFlags = changedFlags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        l_2 c = (l_2) composer;
        ((Number) flags).intValue();
        // changedFlags gets bit 0 forced on before z2_2.a, e.g. 0 becomes 1. The field changed is
        // passed untouched last. The invoke parameter is named flags and is only cast.
        AirportSearchBar.SizedAction(action, modifier, size, c, z2_2.a(changedFlags | 1), changed);
        return Unit.INSTANCE;
    }
}
