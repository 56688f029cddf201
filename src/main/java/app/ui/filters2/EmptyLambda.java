/*
 * No-op zero-argument callback that only returns Unit, for places that require a handler.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyLambda implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
