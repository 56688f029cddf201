/*
 * Menu action that first hides the menu by setting menuVisible to false. It then either calls
 * pickAirport, when the AIRPORT mode is chosen with no airport, or passes the mode to onSelect.
 */
package app.screen;

import app.airport.Airport;

import com.dorvenia.planefinder.data.settings.TimeZoneMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ModeSelectAction implements Function0 {
    public final TimeZoneMode mode;
    public final Airport airport;
    public final Function0 pickAirport;
    public final Function1 onSelect;
    public final MutableState menuVisible;

    public ModeSelectAction(TimeZoneMode mode, Airport airport, Function0 pickAirport, Function1 onSelect, MutableState menuVisible) {
        this.mode = mode;
        this.airport = airport;
        this.pickAirport = pickAirport;
        this.onSelect = onSelect;
        this.menuVisible = menuVisible;
    }

    @Override
    public final Object invoke() {
        this.menuVisible.setValue(Boolean.FALSE);
        TimeZoneMode mode = this.mode;
        // the airport mode needs an airport before it can be applied
        if (mode == TimeZoneMode.AIRPORT && this.airport == null) {
            // On this path onSelect is not called, so the chosen mode is not passed on by this
            // action.
            this.pickAirport.invoke();
        } else {
            this.onSelect.invoke(mode);
        }
        return Unit.INSTANCE;
    }
}
