/*
 * Stores all fourteen constructor arguments of one AirportBoardContent call so it can be replayed
 * as a restart lambda taking a Composer and an Integer. The replay passes each field back in
 * constructor order. It sets bit 0 of the stored changed flags before normalising them and
 * forwards the defaults mask as stored. The incoming Integer is cast but its value is not read.
 */
package app.airport.board;

import com.dorvenia.planefinder.api.models.AirportPayload;
import com.dorvenia.planefinder.data.settings.AirportDirection;
import com.dorvenia.planefinder.ui.MainActivityViewModel;
import com.dorvenia.planefinder.ui.airport.board.AirportBoardScreenKt;
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel;

import dp.AirportSelectCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.ChangedFlagsUtil;
import l1.Composer;

public final class AirportBoardScreenWrapper implements Function2 {
    /**
     * These fields are assigned as given; nothing here checks them for null, and they stay fixed
     * for the life of the object.
     */
    public final androidx.navigation.d_2 navController;
    public final String airportCode;
    public final AirportDirection direction;
    public final AirportPayload payload;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function0 onAction;
    public final AirportBoardViewModel viewModel;
    public final MainActivityViewModel mainViewModel;
    public final AirportSelectCallback airportCallback;
    public final Function1 fourthCallback;
    /**
     * defaults goes back unchanged as the last argument, so whatever the first call marked in that
     * mask is marked again on every replay.
     */
    public final int changed;
    public final int defaults;

    public AirportBoardScreenWrapper(androidx.navigation.d_2 navController, String airportCode,
            AirportDirection direction, AirportPayload payload, Function1 firstCallback, Function1 secondCallback,
            Function1 thirdCallback, Function0 onAction, AirportBoardViewModel viewModel,
            MainActivityViewModel mainViewModel, AirportSelectCallback airportCallback, Function1 fourthCallback,
            int changed, int defaults) {
        this.navController = navController;
        this.airportCode = airportCode;
        this.direction = direction;
        this.payload = payload;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.onAction = onAction;
        this.viewModel = viewModel;
        this.mainViewModel = mainViewModel;
        this.airportCallback = airportCallback;
        this.fourthCallback = fourthCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).getClass();
        // Argument order must match AirportBoardContent: mainViewModel comes before
        // airportCallback, and fourthCallback is the last of the callbacks. For example, a stored
        // changed of 4 is sent as updateChangedFlags(5).
        AirportBoardScreenKt.AirportBoardContent(navController, airportCode, direction, payload, firstCallback,
                secondCallback, thirdCallback, onAction, viewModel, mainViewModel, airportCallback, fourthCallback,
                composer2, ChangedFlagsUtil.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
