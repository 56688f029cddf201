/*
 * Recomposition body that calls resultsList with the captured result list, item callback and i2_2
 * value, forcing the call through updateChangedFlags(1). The callback is passed through as-is and
 * never called by this class.
 */
package app.ui.filters2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import e0.i2_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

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
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        RouteAirportComponents.resultsList(this.items, this.callback, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
