/*
 * Runs one of two actions chosen by kind. Kind 0 navigates the captured NavHostController to the
 * "behaviour" route. Any other kind sets the state of a HomeMarkerSheetManager's sheet behaviour
 * to 5. Both return Unit.
 */
package app.ui.filters2;

import androidx.navigation.NavHostController;
import ui.home.marker.HomeMarkerSheetManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BehaviourNavigateAction implements Function0 {
    public final int kind;
    public final Object target;

    public BehaviourNavigateAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: androidx.navigation.NavController.navigateTo((NavHostController) this.target, "behaviour"); return Unit.INSTANCE;
            default: ((HomeMarkerSheetManager) this.target).getSheetBehavior().setState(5); return Unit.INSTANCE;
        }
    }
}
