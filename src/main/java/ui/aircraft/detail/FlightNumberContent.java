/*
 * Composable content lambda that shows a flight number by passing the captured components and
 * modifier to FlightInfoScreens.showFlightNumber, together with the Composer it receives.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class FlightNumberContent implements Function2 {
    public final FlightNumberComponents $flightNumber;
    public final Modifier modifier;

    public FlightNumberContent(FlightNumberComponents flightNumberComponents, Modifier modifier, int i) {
        this.$flightNumber = flightNumberComponents;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Flags come from the fixed constant 1 on each call; the caller's int only needs to be a
        // Number.
        FlightInfoScreens.showFlightNumber(this.$flightNumber, this.modifier, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
