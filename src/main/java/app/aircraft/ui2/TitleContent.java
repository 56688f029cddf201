/*
 * Passes a count, a label, a modifier and an icon to PreviewBarKt.PreviewStatItem with the
 * supplied Composer whenever it is invoked.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2 {
    public final int count;
    public final String label;
    public final Modifier modifier;
    public final t1.f_2 icon;

    public TitleContent(int count, String label, Modifier modifier, t1.f_2 icon, int changed) {
        this.count = count;
        this.label = label;
        this.modifier = modifier;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // The value sent is derived from a fixed constant, not from the changed argument, so every
        // call passes the same flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(24583);
        PreviewBarKt.PreviewStatItem(this.count, this.label, this.modifier, this.icon, composer, changed);
        return Unit.INSTANCE;
    }
}
