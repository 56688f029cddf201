/*
 * Ends a drag on a shared ArDragState by resetting its dragging state and then running its
 * drag-end callback.
 */
package app.ar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final ArDragState state;

    public DismissAction(ArDragState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Dragging is cleared first, so onDragEnd already sees false.
        state.getDragging().setValue(false);
        state.getOnDragEnd().invoke();
        return Unit.INSTANCE;
    }
}
