/*
 * Click action that builds an h4_2 callback from the value 1 and the captured state, then passes
 * the sheet state, that callback and the scope to PlaybackPanelKt.hideSheet.
 */
package app.screen;

import app.ui.h4_2;
import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class HideSheetResetAction implements Function0 {
    public final mp.i0_2 scope;
    public final SheetState sheetState;
    public final MutableState state;

    /**
     * The constructor order (sheetState, state, scope) differs from the field order, so call sites
     * must follow it.
     */
    public HideSheetResetAction(SheetState sheetState, MutableState state, mp.i0_2 scope) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        h4_2 callback = new h4_2(1, this.state);
        PlaybackPanelKt.hideSheet(this.sheetState, callback, this.scope);
        return Unit.INSTANCE;
    }
}
