/*
 * Re-enters AddAlertButton with every argument it was built from, taking the Composer from the
 * first invoke argument. The second argument must be a non-null Integer.
 */
package alerts2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.alerts.screens.AlertsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AlertsScreenWithModifier implements Function2 {
    public final boolean enabled;
    public final boolean visible;
    public final Modifier modifier;
    public final boolean checked;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Function2 content;

    public AlertsScreenWithModifier(boolean enabled, boolean visible, Modifier modifier, boolean selected, Function0 onClick, Function0 onDismiss, Function2 content, int changed) {
        this.enabled = enabled;
        this.visible = visible;
        this.modifier = modifier;
        // The constructor's selected argument is stored as checked and is passed to AddAlertButton
        // in the fourth position.
        this.checked = selected;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).getClass();
        // 196609 is 196608 | 1, the same flags that AlertsScreenBody passes to AddAlertButton with
        // the lowest bit set.
        AlertsScreenKt.AddAlertButton(this.enabled, this.visible, this.modifier, this.checked, this.onClick, this.onDismiss, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
