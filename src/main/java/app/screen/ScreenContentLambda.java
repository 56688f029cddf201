/*
 * Captures the search state, a time in milliseconds, an item list and three callbacks. On each
 * invoke it passes them, with the composer cast to l_2, to
 * TimezoneSelectionSheetKt.TimezoneSelectionContent.
 */
package app.screen;

import java.util.List;

import app.ui2.AircraftSearchState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l1.l_2;
import l1.z2_2;

public final class ScreenContentLambda implements Function2 {
    public final AircraftSearchState state;
    public final long timeMillis;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onDismiss;

    public ScreenContentLambda(AircraftSearchState state, long timeMillis, List items, Function1 onSelect, Function1 onChange, Function0 onDismiss, int i) {
        this.state = state;
        this.timeMillis = timeMillis;
        this.items = items;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        l_2 composer = (l_2) $composer;
        int j = z2_2.a(1);
        // onSelect and onChange are both Function1, so their position in this call is the only
        // thing that keeps them apart. timeMillis is passed as a primitive long.
        TimezoneSelectionSheetKt.TimezoneSelectionContent(state, timeMillis, items, onSelect, onChange, onDismiss, composer, j);
        return Unit.INSTANCE;
    }
}
