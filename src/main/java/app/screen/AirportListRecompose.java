/*
 * Replays the airport list composable with the sheet state, time, items and three callbacks
 * captured at construction, so the composer can run that same call again by itself.
 */
package app.screen;

import androidx.compose.material3.SheetState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AirportListRecompose implements Function2 {
    public final SheetState sheetState;
    public final long time;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function0 onClose;

    public AirportListRecompose(SheetState sheetState, long time, List items, Function1 onSelect, Function1 onDismiss, Function0 onClose, int changed) {
        this.sheetState = sheetState;
        this.time = time;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags come from the fixed value 1 on each replay, so every call to airportList from
        // here gets the same flags whatever was passed in.
        int flags = l1.z2_2.a(1);
        AirportListKt.airportList(this.sheetState, this.time, this.items, this.onSelect, this.onDismiss, this.onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
