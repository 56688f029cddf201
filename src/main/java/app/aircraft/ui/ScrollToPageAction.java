/*
 * Copies part of each IntSize it receives into a MutableIntState.
 */
package app.aircraft.ui;

import androidx.compose.runtime.MutableIntState;

public final class ScrollToPageAction implements kotlin.jvm.functions.Function1 {
    public final MutableIntState scrollController;

    public ScrollToPageAction(MutableIntState scrollController) {
        this.scrollController = scrollController;
    }

    public final Object invoke(Object obj) {
        // low 32 bits of the packed size value
        int value = (int) (IntSizeValues.packed((androidx.compose.ui.unit.IntSize) obj) & 0xffffffffL);

        // For a packed value of 0x00000064000000C8, the masked int is 0xC8, which is 200, and that
        // becomes the state's new value.
        this.scrollController.setIntValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
