package alerts2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dorvenia.planefinder.ui.alerts.screens.AlertsScreenKt$AddAlertCoroutine;

import app.ui.rg_2;

import l1.w1_2;

/**
 * Add-alert click handler. The checks run in order: enabled first, then hasRoom, then the list
 * size.
 */
public final class AddAlertAction implements Function0 {
    public final Function0 onAdded;
    public final Function0 onLimitReached;
    public final boolean enabled;
    public final boolean hasRoom;
    public final List alerts;
    public final mp.i0_2 scope;
    public final rg_2 context;
    public final String query;
    public final w1_2 pending;
    public final w1_2 loading;

    public AddAlertAction(boolean enabled, Function0 onLimitReached, boolean hasRoom, List list, mp.i0_2 coroutineScope, Function0 onAdded, rg_2 localContext, String queryText, w1_2 pending, w1_2 loading) {
        this.enabled = enabled;
        this.onLimitReached = onLimitReached;
        this.hasRoom = hasRoom;
        this.alerts = list;
        this.scope = coroutineScope;
        this.onAdded = onAdded;
        this.context = localContext;
        this.query = queryText;
        this.pending = pending;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        // When enabled is true, onLimitReached runs and none of the other checks are made.
        if (this.enabled) {
            this.onLimitReached.invoke();
        } else if (this.hasRoom) {
            // At 25 or more alerts, AddAlertCoroutine is handed to mp.f_2.c with the scope; for
            // example, with 24 alerts only pending is set to true.
            if (this.alerts.size() >= 25) {
                AlertsScreenKt$AddAlertCoroutine task = new AlertsScreenKt$AddAlertCoroutine(this.context, this.query, null);
                mp.f_2.c(this.scope, null, null, task, 3);
            } else {
                this.pending.setValue(Boolean.TRUE);
            }
        } else {
            // loading is cleared to null before onAdded runs.
            this.loading.setValue(null);
            this.onAdded.invoke();
        }
        return Unit.INSTANCE;
    }
}
