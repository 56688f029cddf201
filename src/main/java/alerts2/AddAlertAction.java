/*
 * Reacts to an add-alert press as a no-argument callback built from state captured at
 * construction. invoke tests the flags in a fixed order: enabled first, which only calls
 * onLimitReached, then hasRoom, which leads to the list-size check, and otherwise a fallback that
 * clears loading and calls onAdded. Each path returns Unit, and no path touches more than one of
 * the two mutable states.
 */
package alerts2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dorvenia.planefinder.ui.alerts.screens.AddAlertCoroutine;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.MutableState;

public final class AddAlertAction implements Function0 {
    public final Function0 onAdded;
    public final Function0 onLimitReached;
    public final boolean enabled;
    public final boolean hasRoom;
    public final List alerts;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SnackbarHostState context;
    public final String query;
    public final MutableState pending;
    public final MutableState loading;

    public AddAlertAction(boolean enabled, Function0 onLimitReached, boolean hasRoom, List list, kotlinx.coroutines.CoroutineScope coroutineScope, Function0 onAdded, SnackbarHostState localContext, String queryText, MutableState pending, MutableState loading) {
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
        // Because enabled is tested first, only onLimitReached runs when enabled and hasRoom are
        // both true.
        if (this.enabled) {
            this.onLimitReached.invoke();
        } else if (this.hasRoom) {
            // At 25 or more alerts, AddAlertCoroutine is launched in the scope; for
            // example, with 24 alerts only pending is set to true.
            if (this.alerts.size() >= 25) {
                AddAlertCoroutine task = new AddAlertCoroutine(this.context, this.query, null);
                // With EmptyCoroutineContext the coroutine runs in the scope's own context, and
                // DEFAULT start means invoke returns without waiting for AddAlertCoroutine to
                // finish.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
            } else {
                this.pending.setValue(Boolean.TRUE);
            }
        } else {
            // loading is cleared before onAdded runs, so onAdded already sees the null value.
            this.loading.setValue(null);
            this.onAdded.invoke();
        }
        return Unit.INSTANCE;
    }
}
