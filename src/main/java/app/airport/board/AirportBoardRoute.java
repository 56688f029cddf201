/*
 * Composable body that builds the airport board's inner navigation host from the current screen
 * arguments and the outer navigation controller. When the body is not skipped, it creates an inner
 * nav controller and reads airportCode, direction and payload from argsState. It then builds five
 * callbacks, each wrapping the outer controller. Each callback is cached in the composer and
 * rebuilt only when the controller changes, so the host gets the same instances across
 * recompositions.
 */
package app.airport.board;

import androidx.navigation.Navigator;

import com.dorvenia.planefinder.api.models.AirportPayload;
import com.dorvenia.planefinder.data.settings.AirportDirection;

import dp.AirportSelectCallback;

import g9.ComposeNavController;
import g9.PayloadState;

import h9.NavControllerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.Composer;

import n0.NavControllerCallback;

public final class AirportBoardRoute implements Function2 {
    public final androidx.navigation.d_2 navController;
    public final PayloadState argsState;

    public AirportBoardRoute(androidx.navigation.d_2 navController, PayloadState argsState) {
        this.navController = navController;
        this.argsState = argsState;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        int changed = (Integer) count;
        // The composer decides whether to run from bit 0 of changed and from whether the low two
        // bits differ from 2. For example, changed = 3 gives (1, true) and changed = 2 gives (0,
        // false).
        if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // An empty Navigator array is passed, so this code adds no extra navigators to the
            // inner controller.
            ComposeNavController innerNavController = NavControllerFactory.rememberNavController(new Navigator[0], composer2);
            PayloadState state = this.argsState;
            // The three arguments are taken from argsState each time the body runs rather than
            // held in fields, so the host always gets the current values.
            String str = ((AirportBoardScreenArgs) state.getValue()).airportCode;
            AirportDirection airportDirection = ((AirportBoardScreenArgs) state.getValue()).direction;
            AirportPayload payload = ((AirportBoardScreenArgs) state.getValue()).payload;
            androidx.navigation.d_2 controller = navController;
            boolean changed1 = composer2.changed(controller);
            Object remembered = composer2.rememberedValue();
            // Remember pattern: a new callback is built when the controller changed or the slot is
            // still empty. Otherwise the cached object is reused, so the host sees an identical
            // function instance.
            if (changed1 || remembered == Composer.Companion.Empty) {
                remembered = new NavControllerCallback(1, controller);
                composer2.updateRememberedValue(remembered);
            }
            Function1 function1 = (Function1) remembered;
            boolean changed2 = composer2.changed(controller);
            Object remembered2 = composer2.rememberedValue();
            if (changed2 || remembered2 == Composer.Companion.Empty) {
                remembered2 = new RouteNavigationCallback(0, controller);
                composer2.updateRememberedValue(remembered2);
            }
            Function1 function12 = (Function1) remembered2;
            boolean changed3 = composer2.changed(controller);
            Object remembered3 = composer2.rememberedValue();
            if (changed3 || remembered3 == Composer.Companion.Empty) {
                remembered3 = new RouteAirportCallback(controller);
                composer2.updateRememberedValue(remembered3);
            }
            // The third slot holds an AirportSelectCallback rather than a Function1. Reordering
            // the five remember blocks would hand cached values to the wrong casts.
            AirportSelectCallback airportCallback = (AirportSelectCallback) remembered3;
            boolean changed4 = composer2.changed(controller);
            Object remembered4 = composer2.rememberedValue();
            if (changed4 || remembered4 == Composer.Companion.Empty) {
                remembered4 = new RouteSelectionCallback(0, controller);
                composer2.updateRememberedValue(remembered4);
            }
            Function1 function14 = (Function1) remembered4;
            boolean changed5 = composer2.changed(controller);
            Object remembered5 = composer2.rememberedValue();
            if (changed5 || remembered5 == Composer.Companion.Empty) {
                remembered5 = new RouteDetailCallback(0, controller);
                composer2.updateRememberedValue(remembered5);
            }
            // The fifth cached callback is cast inline. The two nulls and the final 0 are passed
            // unchanged on every run.
            AirportBoardNavHostKt.AirportBoardNavHost(innerNavController, str, airportDirection, payload, null, null,
                    function1, function12, airportCallback, function14, (Function1) remembered5, composer2, 0);
        } else {
            // Nothing relevant changed, so the composer keeps the previous output for this group.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
