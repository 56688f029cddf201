/*
 * Re-enters AlertDetailScreen with the Composer it is given and the flags captured at
 * construction.
 */
package alerts2;

import com.dorvenia.planefinder.ui.alerts.screens.AlertDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AlertDetailScreenEntry implements Function2 {
    public final int changed;

    public AlertDetailScreenEntry(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).intValue();
        // OR-ing 1 into changed sets its lowest bit, so a captured 4 reaches updateChangedFlags as
        // 5 and a value that is already odd stays the same.
        AlertDetailScreenKt.AlertDetailScreen((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
