package app.airport.board;

import app.devtools.MutableStateCallback;

import app.ui.BottomSheetState;

import i1.SheetHideCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l1.MutableState;
import mp.CoroutineLauncher;
import mp.CoroutineScope;

/**
 * Hides the bottom sheet in a coroutine. Once that job completes, it runs a callback tied to
 * showSheet.
 */
public final class LoadBoardAction implements Function0 {
    public final BottomSheetState sheetState;
    public final MutableState showSheet;
    public final CoroutineScope scope;

    public LoadBoardAction(BottomSheetState sheetState, MutableState showSheet, CoroutineScope scope) {
        this.sheetState = sheetState;
        this.showSheet = showSheet;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        MutableStateCallback stateCallback = new MutableStateCallback(1, this.showSheet);
        // The completion handler runs whenever the hide job finishes, including when it is
        // cancelled or fails, not only on success.
        CoroutineLauncher.launch(this.scope, null, null, new HideSheetEffect(this.sheetState, null), 3)
                .invokeOnCompletion(new SheetHideCallback(1, this.sheetState, stateCallback));
        return Unit.INSTANCE;
    }
}
