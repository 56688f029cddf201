/*
 * Click action that passes a new ConfirmAirportJob, built from the settings store and the airport,
 * to mp.f_2.c with the captured scope, then sets visible to false.
 */
package app.screen;

import app.airport.Airport;

import com.dorvenia.planefinder.data.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ConfirmAirportAction implements Function0 {
    public final mp.i0_2 scope;
    public final SettingsStore settings;
    public final Airport airport;
    public final MutableState visible;

    public ConfirmAirportAction(mp.i0_2 scope, SettingsStore settings, Airport airport, MutableState visible) {
        this.scope = scope;
        this.settings = settings;
        this.airport = airport;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        ConfirmAirportJob job = new ConfirmAirportJob(this.settings, this.airport, null);
        mp.f_2.c(this.scope, null, null, job, 3);
        // The state is set only after the job has been handed over, so the job is already built
        // when visible changes.
        this.visible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
