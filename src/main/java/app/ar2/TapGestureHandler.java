/*
 * Pointer-input block that waits for taps with Compose's detectTapGestures and forwards each tap
 * to the ArDragState's onTap through a TapDismissAction.
 */
package app.ar2;

import androidx.compose.foundation.gestures.PressGestureScope;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class TapGestureHandler implements Function2<PointerInputScope, Continuation<? super Unit>, Object> {
    public final ArDragState state;

    public TapGestureHandler(ArDragState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation) {
        final TapDismissAction onTap = new TapDismissAction(state);
        // The double-tap and long-press handlers are null, so only taps are reported. The press
        // handler returns Unit at once, so pressing alone does nothing.
        Object result = TapGestureDetectorKt.detectTapGestures(scope, null, null, (Function3<PressGestureScope, Offset, Continuation<? super Unit>, Object>) (press, offset, c) -> Unit.INSTANCE, onTap, continuation);
        // The suspended marker is passed back unchanged so that detection can resume; otherwise
        // detection has ended and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
