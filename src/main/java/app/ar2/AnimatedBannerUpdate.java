/*
 * Replays AnimatedBanner when its composition scope restarts: the last call's arguments and change
 * flags are kept in fields, and invoke passes them back with the composer it is given.
 */
package app.ar2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** AnimatedBanner's restart block: composes it again with the arguments of its last call. */
public final class AnimatedBannerUpdate implements Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final int changed;

    public AnimatedBannerUpdate(boolean visible, Modifier modifier, int changed) {
        this.visible = visible;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The force argument is ignored; the stored flags, with the low bit set, go through
        // updateChangedFlags.
        AnimatedBannerKt.AnimatedBanner(visible, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
