/*
 * Composable content lambda shared by two screens and picked by kind. Kind 0 draws a fleet section
 * from a string, fleet data and a modifier. Any other kind draws the flight search date selection
 * from a date and two callbacks. Both forms pass the caller's stored flags with the lowest bit
 * set.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import app.flights.MyFlightsSearchDateSelectionKt;

import com.dorvenia.planefinder.api.models.FleetData;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class DualKindContent implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Object $third;
    public final Object $first;
    public final Object $second;

    /**
     * kind is the last argument and the changed flags the fourth, so swapping the two ints
     * compiles but selects the wrong form.
     */
    public DualKindContent(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.$first = obj;
        this.$second = obj2;
        this.$third = obj3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The three captured objects are cast only here, so an object set that doesn't match kind
        // throws a ClassCastException on the first invoke.
        switch (this.kind) {
            case 0:
                String str = (String) this.$first;
                FleetData fleetData = (FleetData) this.$second;
                Modifier modifier = (Modifier) this.$third;
                ((Number) obj2).intValue();
                FleetChartContent.drawFleetSection(str, fleetData, modifier, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                LocalDate localDate = (LocalDate) this.$first;
                Function1 function1 = (Function1) this.$second;
                Function0 function0 = (Function0) this.$third;
                ((Number) obj2).intValue();
                MyFlightsSearchDateSelectionKt.MyFlightsSearchDateSelection(localDate, function1, function0, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
