/*
 * Adapts either a one-argument or a no-argument callback into a no-argument action, with kind
 * picking how the stored callback is called.
 */
package airport.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Function;

public final class LambdaDispatcher implements Function0 {
    public final int kind;
    public final Function callback;

    /**
     * The callback must be a Function1 when i is 0 and a Function0 for any other i. A mismatch is
     * not caught here; it throws ClassCastException when invoke runs.
     */
    public LambdaDispatcher(Function flightDataHolder, int i) {
        this.kind = i;
        this.callback = flightDataHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke(null);
                return Unit.INSTANCE;
            default:
                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
        }
    }
}
