/*
 * Re-enters AlertsScreen with the Composer it is given and the flags captured at construction.
 */
package alerts2;

import com.dorvenia.planefinder.ui.alerts.screens.AlertsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AlertsScreenEntry implements Function2 {
    public final int changed;

    public AlertsScreenEntry(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).intValue();
        // The lowest bit of changed is set before it reaches updateChangedFlags, so a captured 0
        // becomes 1.
        AlertsScreenKt.AlertsScreen((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
