/*
 * Restart lambda for AirportFilterSheet that stores a bottom sheet state, the items and their
 * selected subset, a selection callback and two actions. Invoking it replays the sheet with the
 * stored changed flags, lowest bit set.
 */
package app.airport.board;

import app.ui.BottomSheetState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.ChangedFlagsUtil;
import l1.Composer;

public final class FlightListSection implements Function2 {
    public final BottomSheetState sheetState;
    public final List items;
    public final List selectedItems;
    public final Function1 onSelectionChange;
    /**
     * primaryAction comes before secondaryAction in the replayed call, so swapping the constructor
     * arguments would swap the sheet's two actions.
     */
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changed;

    public FlightListSection(BottomSheetState sheetState, List items, List selectedItems, Function1 onSelectionChange,
            Function0 primaryAction, Function0 secondaryAction, int changed) {
        this.sheetState = sheetState;
        this.items = items;
        this.selectedItems = selectedItems;
        this.onSelectionChange = onSelectionChange;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).intValue();
        // count is only unboxed, and a null count throws there. Unlike the list variant, this call
        // takes no defaults mask; e.g. changed = 2 is sent as updateChangedFlags(3).
        AirportFilterKt.AirportFilterSheet(sheetState, items, selectedItems, onSelectionChange, primaryAction,
                secondaryAction, composer2, ChangedFlagsUtil.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
