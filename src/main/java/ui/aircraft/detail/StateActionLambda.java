/*
 * A no-argument action chosen by kind: 0 sets a MutableState to false, 1 calls navigateUp on a
 * NavController, and any other value resets a MyFlightsSearchViewModel. The target is cast on each
 * call, so a kind that does not match the target's type throws ClassCastException.
 */
package ui.aircraft.detail;

import app.myflights.FocusedQuery;
import app.myflights.MyFlightsSearchViewModel;
import app.myflights.MyFlightsSearchKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateActionLambda implements Function0 {
    public final int kind;
    public final Object target;

    public StateActionLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
        // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((androidx.compose.runtime.MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((androidx.navigation.NavController) target).navigateUp();
                return Unit.INSTANCE;
            default:
                // Clears both queries, sets the search kind to Unknown and moves focus to the
                // primary field, in that order.
                MyFlightsSearchViewModel myFlightsSearchViewModel = (MyFlightsSearchViewModel) target;
                myFlightsSearchViewModel.setPrimaryQuery("");
                myFlightsSearchViewModel.setSecondaryQuery("");
                myFlightsSearchViewModel.setSearchType(MyFlightsSearchKind.Unknown);
                myFlightsSearchViewModel.setActiveField(FocusedQuery.Primary);
                return Unit.INSTANCE;
        }
    }
}
