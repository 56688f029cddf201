/*
 * Like HideSheetResetAction, but the callback passed to PlaybackPanelKt.hideSheet is a balloon e_2
 * built from the value 3 and the follow-up action, not from a state.
 */
package app.screen;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideSheetThenAction implements Function0 {
    public final mp.i0_2 scope;
    public final SheetState sheetState;
    public final Function0 then;

    /**
     * The scope comes last in the constructor but is stored first, and hideSheet takes it last.
     */
    public HideSheetThenAction(SheetState sheetState, Function0 then, mp.i0_2 scope) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.then = then;
    }

    @Override
    public final Object invoke() {
        com.skydoves.balloon.e_2 callback = new com.skydoves.balloon.e_2(3, this.then);
        PlaybackPanelKt.hideSheet(this.sheetState, callback, this.scope);
        return Unit.INSTANCE;
    }
}
