package app.screen;

import app.ui.ye_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Ignores its argument. onHidden runs only when sheetState.d() returns false.
 */
public final class SheetHiddenHandler implements Function1 {
    public final ye_2 sheetState;
    public final Function0 onHidden;

    public SheetHiddenHandler(ye_2 sheetState, Function0 onHidden) {
        this.sheetState = sheetState;
        this.onHidden = onHidden;
    }

    @Override
    public final Object invoke(Object o) {
        if (!this.sheetState.d()) {
            this.onHidden.invoke();
        }
        return Unit.INSTANCE;
    }
}
