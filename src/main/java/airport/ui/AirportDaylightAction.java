/*
 * Click handler that routes to one of two callbacks. When hasAirport is true it opens the captured
 * airport; otherwise it asks for the AirportDaylight timeline action.
 */
package airport.ui;

import com.dorvenia.planefinder.api.models.AirportPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import purchase.TimelineAction;

public final class AirportDaylightAction implements Function0 {
    public final boolean hasAirport;
    public final Function1 onAirportClick;
    public final AirportPayload airport;
    public final Function1 onDaylightClick;

    public AirportDaylightAction(
            boolean hasAirport,
            Function1 onAirportClick,
            AirportPayload airport,
            Function1 onDaylightClick) {
        this.hasAirport = hasAirport;
        this.onAirportClick = onAirportClick;
        this.airport = airport;
        this.onDaylightClick = onDaylightClick;
    }

    @Override
    public final Object invoke() {
        // Exactly one callback runs per call, and the choice rests on the flag captured at
        // construction. For example, hasAirport false sends TimelineAction.AirportDaylight to
        // onDaylightClick, and the airport is never used.
        if (this.hasAirport) {
            this.onAirportClick.invoke(this.airport);
        } else {
            TimelineAction timelineAction = TimelineAction.AirportDaylight;
            this.onDaylightClick.invoke(timelineAction);
        }
        return Unit.INSTANCE;
    }
}
