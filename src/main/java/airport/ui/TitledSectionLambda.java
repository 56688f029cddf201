/*
 * Restart lambda that calls TitledSection again with the captured title, level, modifier, enabled
 * flag and click callback. It forwards both the caller's changed flags and default flags.
 */
package airport.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledSectionLambda implements Function2 {
    public final String title;
    public final int level;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The changed flags are kept so invoke can forward the caller's flags rather than a constant.
     */
    public final int changed;
    /**
     * The default flags are passed back untouched, so arguments that took their defaults in the
     * original call do so again.
     */
    public final int defaultFlags;

    public TitledSectionLambda(
            String title,
            int level,
            Modifier modifier,
            boolean enabled,
            Function0 function0,
            int changed,
            int defaultFlags) {
        this.title = title;
        this.level = level;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = function0;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the changed flags get bit 0 (a stored 8 becomes 9); defaultFlags is passed as
        // stored.
        ActionButtonKt.TitledSection(
                this.title,
                this.level,
                this.modifier,
                this.enabled,
                this.onClick,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
