/*
 * Captures a list of items, a selected index, a click callback and a modifier for
 * SegmentSelectorKt.SegmentSelector, and replays them on every invoke.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AircraftListContentLambda implements Function2 {
    public final ArrayList items;
    public final int index;
    public final Function1 onItemClick;
    public final Modifier modifier;

    public AircraftListContentLambda(ArrayList items, int index, Function1 onItemClick, Modifier modifier, int i) {
        this.items = items;
        this.index = index;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
    }

    /**
     * The index is forwarded as given, with no bounds check against items here. The second
     * argument must be a non-null Integer, and 3457 goes through l1.z2_2.a.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        SegmentSelectorKt.SegmentSelector(items, index, onItemClick, modifier, composer, l1.z2_2.a(3457));
        return Unit.INSTANCE;
    }
}
