/*
 * Passes the captured result's identifier to the callback and returns Unit. getIdentifier is
 * called on each invoke, not once at construction.
 */
package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui2.MetadataSearchResult;

public final class StringCallbackAction implements Function0 {
    public final Function1 callback;
    public final MetadataSearchResult alert;

    public StringCallbackAction(Function1 callback, MetadataSearchResult aircraftResult) {
        this.callback = callback;
        this.alert = aircraftResult;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.alert.getIdentifier());
        return Unit.INSTANCE;
    }
}
