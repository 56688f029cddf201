/*
 * Recomposition body that calls ColorSwatch with the captured color value, enabled flag, click
 * callback and modifier, forcing the call through updateChangedFlags(1).
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleButtonContent implements Function2 {
    public final long colorValue;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;

    public ToggleButtonContent(long j, boolean z, Function0 function0, Modifier modifier2, int i) {
        this.colorValue = j;
        this.enabled = z;
        // Handed to ColorSwatch rather than called here, so when it runs is decided by the swatch.
        this.onClick = function0;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        MarkerStyleSections.ColorSwatch(this.colorValue, this.enabled, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
