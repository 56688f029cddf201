/*
 * A no-argument callback that either sets a captured Compose state to true or runs a fallback,
 * depending on a flag fixed when the object is built.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ConditionalSetAction implements Function0 {
    public final boolean condition;
    public final Function0 fallback;
    public final MutableState trueState;

    public ConditionalSetAction(boolean z, Function0 function0, MutableState mutableState) {
        this.condition = z;
        this.fallback = function0;
        this.trueState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The branch is fixed for each instance, so the fallback never runs while condition is
        // true and trueState is never touched otherwise.
        if (this.condition) {
            this.trueState.setValue(Boolean.TRUE);
        } else {
            this.fallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
