/*
 * Zero-argument click callback that passes the altitude filter kind to the stored one-argument
 * handler and then returns Unit.
 */
package app.ui.filters2;

import app.filters.ui.FilterKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AltitudeSelectLambda implements Function0 {

    public final Function1 onSelect;

    public AltitudeSelectLambda(Function1 onSelect) {
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onSelect.invoke(FilterKind.Altitude);
        return Unit.INSTANCE;
    }
}
