package app.ar2;

import a0.g4_2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

public final class TapGestureHandler implements PointerInputEventHandler {
    public final ArDragState state;

    public TapGestureHandler(ArDragState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(s2.f0_2 scope, so.b_2<? super Unit> continuation) {
        final TapDismissAction onTap = new TapDismissAction(state);
        // Only the tap callback is supplied. A suspended result is returned untouched so the
        // coroutine machinery can resume this call.
        Object result = g4_2.d(scope, null, onTap, continuation, 7);
        if (result == to.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
