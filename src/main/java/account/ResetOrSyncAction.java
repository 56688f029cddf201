package account;

import app.filters.ui.FilterState;
import filter.FilterUpdate;

import filter.matcher.FilterType;

import app.search.FilterCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetOrSyncAction implements Function0 {
    public final int id;
    public final Object target;

    public ResetOrSyncAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * With id 0 the MutableState target is set to false. Any other id treats target as a FilterState and
     * replaces its Callsign filter with a FilterCallback built from FilterUpdate(0). A target that
     * does not match the id throws ClassCastException.
     */
    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                ((MutableState) this.target).setValue(false);
                return Unit.INSTANCE;
            default:
                FilterState filterState = (FilterState) this.target;
                filterState.setFilter(FilterType.Callsign, new FilterCallback(new FilterUpdate(0), filterState, 1));
                return Unit.INSTANCE;
        }
    }
}
