/*
 * Composes the airport detail screen for the airport code read from the lazily supplied args, with
 * its callbacks wired to one NavController. Five callbacks are kept in the composition and rebuilt
 * only when the NavController instance changes, then all of them go to AirportDetail. When
 * shouldExecute declines, the previous output is reused.
 */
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

public final class AirportOverviewContent implements Function2 {
    public final NavController navController;
    /**
     * Lazy initializes its AirportOverviewArgs on first getValue, and later calls return that same
     * value.
     */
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
            // Each remember block asks changedInstance about the same controller on its own. Each
            // changedInstance and rememberedValue pair takes the next slot in order. Adding,
            // removing or conditionally skipping a block would shift the stored value that later
            // blocks read.
            boolean navChanged = composer.changedInstance(navController);
            Object remembered = composer.rememberedValue();
            // The Empty marker means a slot has never been written, so the first composition
            // always builds every callback.
            Object empty = Composer.Companion.getEmpty();
            // A rebuild happens when the NavController instance differs from the one last
            // compared. This stops a kept callback from holding an earlier controller.
            if (navChanged || remembered == empty) {
                remembered = new AirportNavigator(navController);
                composer.updateRememberedValue(remembered);
            }
            // This cast must match the type AirportDetail expects; a stored value of another type
            // throws ClassCastException here.
            Function3 scopedContentLambda = (Function3) remembered;
            boolean navChanged2 = composer.changedInstance(navController);
            Object remembered2 = composer.rememberedValue();
            if (navChanged2 || remembered2 == empty) {
                remembered2 = NavigateToAirportPerformanceKt.NavigateToAirportPerformance(navController);
                composer.updateRememberedValue(remembered2);
            }
            Function2 function2 = (Function2) remembered2;
            boolean navChanged3 = composer.changedInstance(navController);
            Object remembered3 = composer.rememberedValue();
            if (navChanged3 || remembered3 == empty) {
                remembered3 = new PayloadNavigationHandler(1, navController);
                composer.updateRememberedValue(remembered3);
            }
            Function1 function1 = (Function1) remembered3;
            boolean navChanged4 = composer.changedInstance(navController);
            Object remembered4 = composer.rememberedValue();
            if (navChanged4 || remembered4 == empty) {
                remembered4 = NavigateToUpsellKt.NavigateToUpsell(navController);
                composer.updateRememberedValue(remembered4);
            }
            Function1 function12 = (Function1) remembered4;
            boolean navChanged5 = composer.changedInstance(navController);
            Object remembered5 = composer.rememberedValue();
            if (navChanged5 || remembered5 == empty) {
                remembered5 = new NavControllerAction(1, navController);
                composer.updateRememberedValue(remembered5);
            }
            // Only the airport code and the five callbacks carry real data. The airport, favorite
            // flag, state, theme and elevation are passed as null, false, null, null and 0.0f, and
            // the trailing 48, 0 and 60 are the flag ints for this call.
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
                    (Function0) remembered5,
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
