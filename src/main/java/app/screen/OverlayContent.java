/*
 * Restart lambda for AircraftInfoScreenKt.ActionMenu. It keeps the menu's five callbacks and the
 * original changed flags, so the menu can be composed again with the same inputs.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class OverlayContent implements Function2 {
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final int changed;

    public OverlayContent(Function0 action1, Function0 action2, Function0 action3, Function0 action4, Function0 action5, int i) {
        this.onAction1 = action1;
        this.onAction2 = action2;
        this.onAction3 = action3;
        this.onAction4 = action4;
        this.onAction5 = action5;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored flags before the update; a stored value of 0 enters
        // updateChangedFlags as 1, and 4 enters as 5.
        int i = ChangedFlagsUtil.updateChangedFlags(this.changed | 1);
        Composer composer = (Composer) obj;
        AircraftInfoScreenKt.ActionMenu(this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, composer, i);
        return Unit.INSTANCE;
    }
}
