/*
 * A no-argument callback that always passes TimelineAction.AircraftDetailAgeFleet to the captured
 * onNavigate function and returns Unit. A null onNavigate throws on invoke.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import purchase.TimelineAction;

public final class NavigateFleetLambda implements Function0 {
    public final Function1 onNavigate;

    public NavigateFleetLambda(Function1 onNavigate) {
        this.onNavigate = onNavigate;
    }

    @Override
        // kotlin.jvm.functions.Function0
    public final Object invoke() {
        onNavigate.invoke(TimelineAction.AircraftDetailAgeFleet);
        return Unit.INSTANCE;
    }
}
