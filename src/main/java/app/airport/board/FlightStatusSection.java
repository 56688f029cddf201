/*
 * Restart lambda that stores every input of one FlightStatusRow call: a direction, a flight
 * status, four flags, an action and three callbacks, plus the caller's changed and defaults
 * values. When invoked, it replays the row in constructor order with bit 0 of changed set and the
 * defaults mask unchanged. The Integer argument is only cast.
 */
package app.airport.board;

import com.dorvenia.planefinder.api.models.FlightStatus;
import com.dorvenia.planefinder.data.settings.AirportDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.ChangedFlagsUtil;
import l1.Composer;

public final class FlightStatusSection implements Function2 {
    public final AirportDirection direction;
    public final FlightStatus status;
    /**
     * The four flags are passed by position only, so reordering constructor arguments changes
     * which flag the row receives in each slot.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 onAction;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final int changed;
    public final int defaults;

    public FlightStatusSection(AirportDirection direction, FlightStatus status, boolean firstFlag, boolean secondFlag,
            boolean thirdFlag, boolean fourthFlag, Function0 onAction, Function1 firstCallback,
            Function1 secondCallback, Function1 thirdCallback, int changed, int defaults) {
        this.direction = direction;
        this.status = status;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.onAction = onAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        Composer composer2 = (Composer) composer;
        ((Integer) n).getClass();
        // For example, a stored changed of 0 is sent as updateChangedFlags(1), and defaults is
        // passed exactly as stored.
        FlightCardsKt.FlightStatusRow(direction, status, firstFlag, secondFlag, thirdFlag, fourthFlag, onAction,
                firstCallback, secondCallback, thirdCallback, composer2,
                ChangedFlagsUtil.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
