package app.screen;

import androidx.compose.ui.Modifier;

import app.airport.Airport;
import app.ui2.CountryFlag;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Draws the airport's country flag.
 */
public final class AirportFlagContent implements Function2 {
    public final Airport airport;

    public AirportFlagContent(Airport airport) {
        this.airport = airport;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            // airport must not be null. Its country is read on every pass that is not skipped.
            CountryFlag.show(this.airport.country, androidx.compose.foundation.layout.g_2.p(Modifier.a_2.b, 24, 16), false, composer, 48, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
