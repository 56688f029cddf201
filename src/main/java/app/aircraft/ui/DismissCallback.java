/*
 * Turns a no-argument action into a one-argument callback that takes an Offset. Whatever position
 * arrives, each call runs the action once and returns Unit.
 */
package app.aircraft.ui;

import kotlin.jvm.functions.Function0;

public final class DismissCallback implements kotlin.jvm.functions.Function1 {
    public final Function0<kotlin.Unit> action;

    public DismissCallback(Function0<kotlin.Unit> action) {
        this.action = action;
    }

    public final Object invoke(Object obj) {
        androidx.compose.ui.geometry.Offset rawOffset = (androidx.compose.ui.geometry.Offset) obj;

        this.action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
