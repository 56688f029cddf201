/*
 * Restart lambda that calls WeatherRow again with the captured key, label, enabled flag and click
 * callback. It also forwards the caller's original flags.
 */
package airport.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyedLabelLambda implements Function2 {
    public final String key;
    public final String label;
    public final boolean enabled;
    public final Function1 onClick;
    public final int changed;

    public KeyedLabelLambda(
            String key,
            String label,
            boolean enabled,
            Function1 function1,
            int changed) {
        this.key = key;
        this.label = label;
        this.enabled = enabled;
        this.onClick = function1;
        // The flags are kept so invoke can forward them rather than a constant.
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored flags; for example, a stored 2 becomes 3 before
        // updateChangedFlags.
        WeatherSectionsKt.WeatherRow(
                this.key,
                this.label,
                this.enabled,
                this.onClick,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
