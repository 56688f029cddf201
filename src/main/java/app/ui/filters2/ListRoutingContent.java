package app.ui.filters2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import e0.i2_2;

import l1.l_2;
import l1.z2_2;

public final class ListRoutingContent implements Function2 {
    public final List items;
    public final Function2 callback;
    public final i2_2 state;

    public ListRoutingContent(List list, Function2 function2, i2_2 contentPadding, int i) {
        this.items = list;
        this.callback = function2;
        this.state = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        ((Number) obj2).intValue();
        // Forwards items, callback and the captured i2_2 value in that order; the flag given to
        // z2_2.a is always 1.
        RouteAirportComponents.resultsList(this.items, this.callback, this.state, composer, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
