/*
 * Replays SettingsComponents.ModifierItem with a stored modifier.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ModifierWrapper implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int index;

    public ModifierWrapper(Modifier modifier, int flags, int index) {
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // flags gets bit 0 forced on before z2_2.a, e.g. 0 becomes 1. index is passed after the
        // computed flags, not before them.
        int composed = z2_2.a(flags | 1);
        SettingsComponents.ModifierItem(modifier, c, composed, index);
        return Unit.INSTANCE;
    }
}
