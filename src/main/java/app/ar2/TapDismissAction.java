/*
 * Tap callback that ignores its argument, runs the shared ArDragState's onTap, and returns Unit.
 */
package app.ar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TapDismissAction implements Function1 {
    public final ArDragState state;

    public TapDismissAction(ArDragState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        state.getOnTap().invoke();
        return Unit.INSTANCE;
    }
}
