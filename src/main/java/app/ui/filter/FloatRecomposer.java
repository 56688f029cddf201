/*
 * Callback for SfpActionButton that holds the float value, click callback, colour, modifier and
 * flags from construction, and replays them each time invoke runs with a composer.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `SfpActionButton` with the captured arguments.
public final class FloatRecomposer implements Function2 {
    public final float value;
    public final Function0 onClick;
    public final long color;
    public final Modifier modifier;
    /**
     * Kept from construction so that every call reuses the same flags.
     */
    public final int changedFlags;

    public FloatRecomposer(float value, Function0 onClick, long color, Modifier modifier, int changedFlags) {
        this.value = value;
        this.onClick = onClick;
        this.color = color;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // The flags handed on are derived from the captured flags with the force bit set.
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        // The captured values go in constructor order, and the integer passed to invoke is only
        // null-checked by the getClass call.
        SfpComposablesKt.SfpActionButton(this.value, this.onClick, this.color, this.modifier, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
