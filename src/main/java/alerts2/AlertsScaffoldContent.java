/*
 * Composes a SnackbarHost for the captured SnackbarHostState, or skips the group when
 * shouldExecute returns false.
 */
package alerts2;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AlertsScaffoldContent implements Function2 {
    public final SnackbarHostState content;

    public AlertsScaffoldContent(SnackbarHostState content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) o2;
        // shouldExecute gets the low flag bit and whether the two low bits differ from 2. Flags of
        // 2 give 0 and false, and flags of 3 give 1 and true.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            SnackbarHostKt.SnackbarHost(this.content, null, null, composer, 6, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
