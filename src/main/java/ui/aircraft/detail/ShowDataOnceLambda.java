/*
 * On invoke, starts an AircraftOverviewTask for the aircraft's registration in the captured scope
 * through mp.f_2.c, then sets the captured state to true.
 */
package ui.aircraft.detail;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.aircraft.ui.AircraftViewModel;

public final class ShowDataOnceLambda implements Function0 {
    public final AircraftPayload aircraft;
    public final mp.i0_2 scope;
    public final AircraftViewModel viewModel;
    public final l1.w1_2 state;

    public ShowDataOnceLambda(AircraftPayload aircraftPayload, mp.i0_2 coroutineScope, AircraftViewModel aircraftViewModel, l1.w1_2 mutableState) {
        this.aircraft = aircraftPayload;
        this.scope = coroutineScope;
        this.viewModel = aircraftViewModel;
        this.state = mutableState;
    }

    @Override
        // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String registration;
        registration = aircraft.getRegistration();
        // A null registration skips the task but still sets the state to true below. A true state
        // therefore does not by itself mean a load was started.
        if (registration != null) {
            mp.f_2.c(scope, null, null, new AircraftOverviewTask(viewModel, registration, null), 3);
        }
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
