/*
 * Pointer-input block that runs Compose drag detection against a shared ArDragState. A DragLambdas
 * built for the state handles drag start, an InternalToolsAction handles each drag movement, and a
 * DismissAction resets dragging and runs onDragEnd.
 */
package app.ar2;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import app.gestures.DragLambdas;

import kotlin.Unit;

public final class PointerHandler implements Function2<PointerInputScope, Continuation<? super Unit>, Object> {
    public final ArDragState state;

    public PointerHandler(ArDragState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation) {
        final DragLambdas dragLambda = new DragLambdas(2, state);
        final DismissAction dismissAction = new DismissAction(state);
        final app.devtools.InternalToolsAction toolsAction = new app.devtools.InternalToolsAction(1, state);
        // The same DismissAction fills both the drag-end and drag-cancel slots, so a cancelled
        // drag is treated the same as a finished one.
        Object result = DragGestureDetectorKt.detectDragGestures(scope, dragLambda, dismissAction, dismissAction, toolsAction, continuation);
        // The COROUTINE_SUSPENDED marker must be returned unchanged so that detection can resume
        // later; any other result means detection has finished.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
