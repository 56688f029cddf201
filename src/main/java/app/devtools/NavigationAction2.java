package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import purchase.TimelineAction;

/**
 * Kind 0 treats navigateBack as a NavController and calls navigateUp(). Any other kind passes
 * AircraftDetail to it as a Function1.
 */
public final class NavigationAction2 implements Function0 {
    public final int kind;
    public final Object navigateBack;

    public NavigationAction2(int kind, Object navigateBack) {
        this.kind = kind;
        this.navigateBack = navigateBack;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.navigateBack;
        switch (kind) {
            case 0:
                ((androidx.navigation.NavController) obj).navigateUp();
                return Unit.INSTANCE;
            default:
                {
                    ((Function1) obj).invoke(TimelineAction.AircraftDetail);
                    return Unit.INSTANCE;
                }
        }
    }
}
