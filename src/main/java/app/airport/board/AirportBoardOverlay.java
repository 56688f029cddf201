/*
 * Holds the arguments for one AirportBoardSearchScreen call and replays them when invoked with a
 * Composer, acting as a restart lambda. The constructor's changed argument is not stored. Every
 * replay passes one fixed flags constant through updateChangedFlags, whatever the first call
 * received.
 */
package app.airport.board;

import com.dorvenia.planefinder.data.settings.AirportDirection;
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AirportBoardOverlay implements Function2 {
    /**
     * The controller, airportCode, direction, the three callbacks, onAction and viewModel are
     * forwarded in exactly this order, so their positions must match the search screen's
     * parameters.
     */
    public final androidx.navigation.NavHostController navController;
    public final String airportCode;
    public final AirportDirection direction;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function0 onAction;
    public final AirportBoardViewModel viewModel;

    public AirportBoardOverlay(androidx.navigation.NavHostController navController, String airportCode, AirportDirection direction,
            Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function0 onAction,
            AirportBoardViewModel viewModel, int changed) {
        this.navController = navController;
        this.airportCode = airportCode;
        this.direction = direction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.onAction = onAction;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).getClass();
        // The Integer argument is only cast, never read, so each replay behaves the same whatever
        // value the caller passes.
        AirportBoardSearchScreenKt.AirportBoardSearchScreen(this.navController, this.airportCode, this.direction,
                this.firstCallback, this.secondCallback, this.thirdCallback, this.onAction, this.viewModel, composer2,
                RecomposeScopeImplKt.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
