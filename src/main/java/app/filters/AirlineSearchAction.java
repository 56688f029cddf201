package app.filters;

import androidx.navigation.NavHostController;

import androidx.compose.material3.TimePickerState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;





/**
 * kind 0 expects a NavHostController payload and any other kind a TimePickerState payload.
 */
public final class AirlineSearchAction implements Function0 {
    // Selects which action invoke() performs on the payload.
    public final int kind;
    public final Object payload;

    public AirlineSearchAction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                NavHostController navController = (NavHostController) obj;
                navController.navigate("search/Airline", null, null);
                return Unit.INSTANCE;
            default:
                TimePickerState state = (TimePickerState) obj;
                // This branch returns the result of mutableStateOf, not Unit, so callers must not assume
                // Unit.
                return TimePickerStates.minuteFieldState(state);
        }
    }
}
