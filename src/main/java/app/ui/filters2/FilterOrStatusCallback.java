/*
 * Deferred call that feeds one captured value into a Function1 when invoked, with kind choosing
 * whether that value is a filter's id or a flight status.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.api.models.FlightStatus;
import com.dorvenia.planefinder.data.filters.models.Filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterOrStatusCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object value;

    /**
     * The parameter order (callback, value, kind) differs from the field order, so callers must
     * pass kind last.
     */
    public FilterOrStatusCallback(Function1 function1, Object obj, int i) {
        this.kind = i;
        this.callback = function1;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 forwards only getId() of the Filter, not the Filter itself; any other
                // kind forwards value cast to FlightStatus.
                this.callback.invoke(((Filter) this.value).getId());
                return Unit.INSTANCE;
            default:
                this.callback.invoke((FlightStatus) this.value);
                return Unit.INSTANCE;
        }
    }
}
