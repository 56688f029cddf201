/*
 * Action that hides a sheet and then reports through showSheet. Each call launches HideSheetEffect
 * for the sheet in the given scope. When that job completes, whether normally, by failure or by
 * cancellation, SheetHideCallback runs with the sheet state and a MutableStateCallback wrapping
 * showSheet.
 */
package app.airport.board;

import app.devtools.MutableStateCallback;

import androidx.compose.material3.SheetState;

import app.ui.sheet.SheetHideCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LoadBoardAction implements Function0 {
    public final SheetState sheetState;
    public final MutableState showSheet;
    public final CoroutineScope scope;

    public LoadBoardAction(SheetState sheetState, MutableState showSheet, CoroutineScope scope) {
        this.sheetState = sheetState;
        this.showSheet = showSheet;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        MutableStateCallback stateCallback = new MutableStateCallback(1, this.showSheet);
        // The completion handler is attached to the launched job, so the showSheet callback runs
        // only after the hide coroutine has ended. Each call starts a separate job.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideSheetEffect(this.sheetState, null))
                .invokeOnCompletion(new SheetHideCallback(1, this.sheetState, stateCallback));
        return Unit.INSTANCE;
    }
}
