/*
 * Calls DiscardChangesDialog with the captured enabled flag and the onBack and onSave callbacks,
 * using the first invoke argument as the Composer. The second argument is cast to Integer, so a
 * null throws NullPointerException and any other type throws ClassCastException before the dialog
 * runs.
 */
package alerts2;

import com.dorvenia.planefinder.ui.alerts.screens.AlertDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AlertDetailBarContent implements Function2 {
    public final boolean enabled;
    public final Function0 onBack;
    public final Function0 onSave;

    public AlertDetailBarContent(boolean enabled, Function0 onBack, Function0 onSave, int changed) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).getClass();
        AlertDetailScreenKt.DiscardChangesDialog(this.enabled, this.onBack, this.onSave, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
