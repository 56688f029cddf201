/*
 * Kind 0 passes FilterCategory.Route to the captured Function1, and any other kind passes Boolean
 * false. Both return Unit and drop the callback's result.
 */
package app.ui.filters2;

import app.filters.ui.FilterCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteOrFalseAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public RouteOrFalseAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: this.callback.invoke(FilterCategory.Route); return Unit.INSTANCE;
            default: this.callback.invoke(false); return Unit.INSTANCE;
        }
    }
}
