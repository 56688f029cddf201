/*
 * Holds the inputs of one TimezoneSelectionSheetKt.TimezoneList call and replays that call
 * whenever invoked with a composer. The composer is cast to l_2 and followed by z2_2.a(1) in the
 * call.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import e0.i2_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l1.l_2;
import l1.z2_2;

public final class ListContentLambda implements Function2 {
    public final List items;
    public final long timeMillis;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final i2_2 listState;
    public final Modifier modifier;

    public ListContentLambda(List list, long j, Function1 function1, Function1 function12, i2_2 contentPadding, Modifier modifier, int i) {
        this.items = list;
        this.timeMillis = j;
        this.onSelect = function1;
        this.onChange = function12;
        // The constructor's i2_2 argument is stored in listState and forwarded as the fifth
        // argument of TimezoneList, between onChange and modifier.
        this.listState = contentPadding;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        l_2 composer = (l_2) $composer;
        int j = z2_2.a(1);
        // Fields are passed in declaration order, so the list, the time in milliseconds and both
        // callbacks reach TimezoneList exactly as captured.
        TimezoneSelectionSheetKt.TimezoneList(items, timeMillis, onSelect, onChange, listState, modifier, composer, j);
        return Unit.INSTANCE;
    }
}
