/*
 * Draws AlertRow for the one captured alert and casts the first invoke argument to l_2. The second
 * argument must be a non-null Integer, and its value is not used.
 */
package alerts2;

import com.dorvenia.planefinder.api.models.AlertEntry;
import com.dorvenia.planefinder.ui.alerts.screens.AlertsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class AlertItemContent implements Function2 {
    public final AlertEntry alert;

    public AlertItemContent(AlertEntry alert, int changed) {
        this.alert = alert;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).getClass();
        AlertsScreenKt.AlertRow(this.alert, (l_2) obj, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
