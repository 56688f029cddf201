/*
 * Restart lambda for AirportFilterList. It keeps the full item list, the selected items, the
 * selection callback, a modifier and the caller's flag values, and replays the call each time it
 * is invoked.
 */
package app.airport.board;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.ChangedFlagsUtil;
import l1.Composer;

public final class FlightListContent implements Function2 {
    public final List items;
    public final List selectedItems;
    public final Function1 onSelectionChange;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public FlightListContent(List items, List selectedItems, Function1 onSelectionChange, Modifier modifier,
            int changed, int defaults) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.onSelectionChange = onSelectionChange;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).getClass();
        // changed | 1 sets the lowest bit before normalising, e.g. 8 becomes 9. defaults goes back
        // untouched, and the incoming Integer is ignored apart from its cast.
        AirportFilterKt.AirportFilterList(items, selectedItems, onSelectionChange, modifier, composer2,
                ChangedFlagsUtil.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
