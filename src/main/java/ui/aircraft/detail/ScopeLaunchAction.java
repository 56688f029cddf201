package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/*
Launches MFSheetWaitEffect in the captured coroutine scope.
*/
public final class ScopeLaunchAction implements Function0 {
    public final mp.i0_2 scope;
    public final h1.ye_2 dataSource;
    public final Function1 onResult;

    public ScopeLaunchAction(mp.i0_2 scope, h1.ye_2 dataSource, Function1 onResult) {
        this.scope = scope;
        this.dataSource = dataSource;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // Every invocation builds and launches a new effect; nothing here cancels or skips one
        // already running, so repeated calls start several.
        MFSheetWaitEffect effect = new MFSheetWaitEffect(dataSource, onResult, null);
        mp.f_2.c(scope, null, null, effect, 3);
        return Unit.a;
    }
}
