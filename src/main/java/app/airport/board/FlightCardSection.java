/*
 * Restart lambda that redraws FlightStatusBadge with a stored direction, flight status, two flags
 * and a modifier. The constructor's changed value is not kept. Every replay sends
 * updateChangedFlags(1), and the Integer argument is cast but unused.
 */
package app.airport.board;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.FlightStatus;
import com.dorvenia.planefinder.data.settings.AirportDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.ChangedFlagsUtil;
import l1.Composer;

public final class FlightCardSection implements Function2 {

    public final AirportDirection direction;
    public final FlightStatus status;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Modifier modifier;

    public FlightCardSection(AirportDirection direction, FlightStatus status, boolean firstFlag, boolean secondFlag,
            Modifier modifier, int changed) {
        this.direction = direction;
        this.status = status;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).getClass();
        // The stored values go back in constructor order, followed by the composer and the fixed
        // flags.
        FlightCardsKt.FlightStatusBadge(direction, status, firstFlag, secondFlag, modifier, composer2,
                ChangedFlagsUtil.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
