/*
 * Composes the add-alert button area from values captured at construction. On each run that
 * shouldExecute allows, it works out the enabled state and the filter value, builds or reuses two
 * remembered callbacks through the composer, and passes them with a padding-based modifier and the
 * content to AddAlertButton. The composer's remembered slots hold the AddAlertAction and the
 * StateAction between runs, so the order of the changed checks and the remember calls must stay
 * the same from one run to the next.
 */
package alerts2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.alerts.screens.AlertsScreenKt;

import common.StateAction;

import androidx.compose.material3.SnackbarHostState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class AlertsScreenBody implements Function2 {
    public final boolean hasAlerts;
    public final boolean showAlerts;
    public final androidx.compose.foundation.layout.PaddingValues sizeSpec;
    public final Function2 content;
    public final boolean enabled;
    public final MutableState filterEnabled;
    public final SnackbarHostState localContext;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final State searchDisabled;
    public final MutableState searchQuery;
    public final List alertList;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final String query;

    public AlertsScreenBody(boolean showAlerts, androidx.compose.foundation.layout.PaddingValues sizeSpec, boolean enabled, Function0 onClick, boolean hasAlerts, List list, kotlinx.coroutines.CoroutineScope coroutineScope, String queryText, Function0 onDismiss, Function2 content, State isLocked, MutableState filterEnabled, SnackbarHostState localContext, MutableState searchQuery) {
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
        Composer composer = (Composer) obj;
        int intValue = (Integer) o2;
        // buttonEnabled stays true when showAlerts is set. Otherwise it takes the searchDisabled
        // state, so showAlerts false with searchDisabled false gives false.
        boolean buttonEnabled = true;
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            if (!this.showAlerts) {
                buttonEnabled = (Boolean) this.searchDisabled.getValue();
            }
            MutableState filterState = this.filterEnabled;
            // filterEnabled is read on every run, and the same MutableState also becomes the
            // pending state of AddAlertAction.
            boolean filterValue = (Boolean) filterState.getValue();
            Modifier modifier = AlertsScreenKt.fabPadding(this.sizeSpec);
            boolean enabled = this.enabled;
            boolean changed = composer.changed(enabled);
            Function0 onClick = this.onClick;
            // The |= chain does not short-circuit, so every changed check runs on each pass
            // instead of stopping at the first true.
            changed |= composer.changedInstance(onClick);
            boolean hasAlerts = this.hasAlerts;
            changed |= composer.changed(hasAlerts);
            List alertList = this.alertList;
            changed |= composer.changed(alertList);
            kotlinx.coroutines.CoroutineScope scope = this.scope;
            changed |= composer.changed(scope);
            String query = this.query;
            changed |= composer.changedInstance(query);
            Function0 onDismiss = this.onDismiss;
            changed |= composer.changedInstance(onDismiss);
            Object addAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The action is rebuilt on the first run, when the slot holds Composer.Empty, or when
            // any checked input has changed. localContext, filterState and searchQuery are not
            // part of that check.
            if (changed || addAction == empty) {
                // Arguments map by position: onClick becomes onLimitReached, hasAlerts becomes
                // hasRoom, onDismiss becomes onAdded, filterState becomes pending and searchQuery
                // becomes loading.
                addAction = new AddAlertAction(enabled, onClick, hasAlerts, alertList, scope, onDismiss, this.localContext, query, filterState, this.searchQuery);
                composer.updateRememberedValue(addAction);
            }
            Object dismissAction = composer.rememberedValue();
            // Only the empty check guards this slot, so the StateAction made on the first run,
            // holding that run's filterState, is reused on every later run.
            if (dismissAction == empty) {
                dismissAction = new StateAction(1, filterState);
                composer.updateRememberedValue(dismissAction);
            }
            AlertsScreenKt.AddAlertButton(buttonEnabled, enabled, modifier, filterValue, (Function0) addAction, (Function0) dismissAction, this.content, composer, 196608);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
