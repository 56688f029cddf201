package app.ar2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.gestures.DragLambdas;

import kotlin.Unit;

public final class PointerHandler implements PointerInputEventHandler {
    public final ArDragState state;

    public PointerHandler(ArDragState state) {
        this.state = state;
    }

    /**
     * Builds three fresh callbacks over the same state on every call. A suspended result must be
     * returned as is so the coroutine can resume.
     */
    @Override
    public final Object invoke(s2.f0_2 scope, so.b_2<? super Unit> continuation) {
        final DragLambdas dragLambda = new DragLambdas(2, state);
        // Clears dragging, then fires onDragEnd.
        final DismissAction dismissAction = new DismissAction(state);
        final app.devtools.InternalToolsAction toolsAction = new app.devtools.InternalToolsAction(1, state);
        Object result = a0.g1_2.c(scope, dragLambda, dismissAction, toolsAction, continuation, 4);
        if (result == to.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
