/*
 * Stores a coroutine scope, a SheetState and a one-argument callback. Each invoke starts one new
 * coroutine that receives the sheet state and callback, then returns Unit at once.
 */
package ui.aircraft.detail;

import androidx.compose.material3.SheetState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/*
Launches MFSheetWaitEffect in the captured coroutine scope.
*/
public final class ScopeLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final SheetState dataSource;
    public final Function1 onResult;

    public ScopeLaunchAction(CoroutineScope scope, SheetState dataSource, Function1 onResult) {
        this.scope = scope;
        this.dataSource = dataSource;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // A new effect is built on every invoke, so repeated calls start separate coroutines
        // rather than reusing one.
        MFSheetWaitEffect effect = new MFSheetWaitEffect(dataSource, onResult, null);
        // EmptyCoroutineContext adds nothing to the scope's context, and CoroutineStart.DEFAULT
        // schedules the coroutine right away. invoke does not wait for it to finish.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
        return Unit.INSTANCE;
    }
}
