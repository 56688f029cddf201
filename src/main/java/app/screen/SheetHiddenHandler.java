/*
 * Gate between a sheet event and onHidden. Visibility is read when the handler runs, not when it
 * is built, so a sheet that is shown again before the call stops onHidden from running.
 */
package app.screen;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Ignores its argument. onHidden runs only when sheetState.isVisible() returns false.
 */
public final class SheetHiddenHandler implements Function1 {
    public final SheetState sheetState;
    public final Function0 onHidden;

    public SheetHiddenHandler(SheetState sheetState, Function0 onHidden) {
        this.sheetState = sheetState;
        this.onHidden = onHidden;
    }

    @Override
    public final Object invoke(Object o) {
        if (!this.sheetState.isVisible()) {
            this.onHidden.invoke();
        }
        return Unit.INSTANCE;
    }
}
