package alerts2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.alerts.screens.AlertsScreenKt;

import common.StateAction;

import app.ui.rg_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.r4_2;
import l1.w1_2;

/**
 * Content for the add-alert button area. It builds the button's add and dismiss actions and caches
 * them in the composer across recompositions.
 */
public final class AlertsScreenBody implements Function2 {
    public final boolean hasAlerts;
    public final boolean showAlerts;
    public final e0.g2_2 sizeSpec;
    public final Function2 content;
    public final boolean enabled;
    public final w1_2 filterEnabled;
    public final rg_2 localContext;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final r4_2 searchDisabled;
    public final w1_2 searchQuery;
    public final List alertList;
    public final mp.i0_2 scope;
    public final String query;

    public AlertsScreenBody(boolean showAlerts, e0.g2_2 sizeSpec, boolean enabled, Function0 onClick, boolean hasAlerts, List list, mp.i0_2 coroutineScope, String queryText, Function0 onDismiss, Function2 content, r4_2 isLocked, w1_2 filterEnabled, rg_2 localContext, w1_2 searchQuery) {
        this.showAlerts = showAlerts;
        this.sizeSpec = sizeSpec;
        this.enabled = enabled;
        this.onClick = onClick;
        this.hasAlerts = hasAlerts;
        this.alertList = list;
        this.scope = coroutineScope;
        this.query = queryText;
        this.onDismiss = onDismiss;
        this.content = content;
        this.searchDisabled = isLocked;
        this.filterEnabled = filterEnabled;
        this.localContext = localContext;
        this.searchQuery = searchQuery;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        l_2 composer = (l_2) obj;
        int intValue = (Integer) o2;
        // The button is enabled unless showAlerts is false. In that case it follows the current
        // value of searchDisabled.
        boolean buttonEnabled = true;
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            if (!this.showAlerts) {
                buttonEnabled = (Boolean) this.searchDisabled.getValue();
            }
            w1_2 filterState = this.filterEnabled;
            boolean filterValue = (Boolean) filterState.getValue();
            // Bottom padding is read from sizeSpec again on every pass through this branch.
            float bottomPadding = this.sizeSpec.a();
            Modifier modifier = androidx.compose.foundation.layout.f_2.j(Modifier.a_2.b, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
            boolean enabled = this.enabled;
            // Every captured input that the add action uses is OR-ed into changed. Leaving one out
            // would keep a stale action after that input changes.
            boolean changed = composer.d(enabled);
            Function0 onClick = this.onClick;
            changed |= composer.L(onClick);
            boolean hasAlerts = this.hasAlerts;
            changed |= composer.d(hasAlerts);
            List alertList = this.alertList;
            changed |= composer.l(alertList);
            mp.i0_2 scope = this.scope;
            changed |= composer.l(scope);
            String query = this.query;
            changed |= composer.L(query);
            Function0 onDismiss = this.onDismiss;
            changed |= composer.L(onDismiss);
            // The action is rebuilt when any input changed, or when the slot still holds the empty
            // marker.
            Object addAction = composer.g();
            Object empty = l_2.a_2.a;
            if (changed || addAction == empty) {
                // Argument order matters here: onClick fills AddAlertAction's onLimitReached slot
                // and onDismiss fills its onAdded slot.
                addAction = new AddAlertAction(enabled, onClick, hasAlerts, alertList, scope, onDismiss, this.localContext, query, filterState, this.searchQuery);
                composer.F(addAction);
            }
            // This action is only created when the slot is empty. Later passes reuse it with the
            // filterState captured the first time.
            Object dismissAction = composer.g();
            if (dismissAction == empty) {
                dismissAction = new StateAction(1, filterState);
                composer.F(dismissAction);
            }
            AlertsScreenKt.AddAlertButton(buttonEnabled, enabled, modifier, filterValue, (Function0) addAction, (Function0) dismissAction, this.content, composer, 196608);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
