package airport.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Lazy;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import app.map2.PayloadNavigationHandler;
import actions.NavControllerAction;
import airportoverview.AirportOverviewArgs;

/**
 * Hosts AirportDetail for the airport code held in the payload state and wires each navigation
 * callback to navController.
 */
public final class AirportOverviewContent implements Function2 {
    public final NavController navController;
    public final Lazy<AirportOverviewArgs> uiStateHolder;

    public AirportOverviewContent(NavController navController, Lazy<AirportOverviewArgs> payloadState) {
        this.navController = navController;
        this.uiStateHolder = payloadState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            // Reading the state value here ties this scope to it, so a new airport code recomposes
            // it.
            String str = this.uiStateHolder.getValue().airportCode;
            NavController navController = this.navController;
            // Each callback is rebuilt only when navController is a different instance or the slot
            // is empty. An unchanged controller keeps the same callback objects, which lets the
            // callee skip work.
            boolean l = composer.changedInstance(navController);
            // Remembered slots are read by position. These five blocks must keep this order and
            // always run, or values land in the wrong slots.
            Object g = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (l || g == empty) {
                g = new AirportNavigator(navController);
                composer.updateRememberedValue(g);
            }
            Function3 scopedContentLambda = (Function3) g;
            boolean l2 = composer.changedInstance(navController);
            Object g2 = composer.rememberedValue();
            if (l2 || g2 == empty) {
                g2 = NavigateToAirportPerformanceKt.NavigateToAirportPerformance(navController);
                composer.updateRememberedValue(g2);
            }
            Function2 function2 = (Function2) g2;
            boolean l3 = composer.changedInstance(navController);
            Object g3 = composer.rememberedValue();
            if (l3 || g3 == empty) {
                g3 = new PayloadNavigationHandler(1, navController);
                composer.updateRememberedValue(g3);
            }
            Function1 function1 = (Function1) g3;
            boolean l4 = composer.changedInstance(navController);
            Object g4 = composer.rememberedValue();
            if (l4 || g4 == empty) {
                g4 = NavigateToUpsellKt.NavigateToUpsell(navController);
                composer.updateRememberedValue(g4);
            }
            Function1 function12 = (Function1) g4;
            boolean l5 = composer.changedInstance(navController);
            Object g5 = composer.rememberedValue();
            if (l5 || g5 == empty) {
                g5 = new NavControllerAction(1, navController);
                composer.updateRememberedValue(g5);
            }
            // The airport payload, favorite flag, view model, theme and elevation are passed as
            // null, false and 0. Only the code and the callbacks come from this scope.
            AirportDetailKtKt.AirportDetail(
                    str,
                    null,
                    false,
                    null,
                    null,
                    0.0f,
                    scopedContentLambda,
                    function2,
                    function1,
                    function12,
                    (Function0) g5,
                    composer,
                    48,
                    0,
                    60);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
