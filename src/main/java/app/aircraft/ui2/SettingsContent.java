/*
 * Replays an Airport, an AirportCodeType and a modifier into FlightInfoKt.DivertedRow whenever it
 * is invoked with a Composer, and returns Unit.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.airport.Airport;

import com.dorvenia.planefinder.data.settings.AirportCodeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsContent implements Function2 {
    public final Airport icon;
    public final AirportCodeType settings;
    public final Modifier modifier;

    public SettingsContent(Airport icon, AirportCodeType settings, Modifier modifier, int changed) {
        this.icon = icon;
        this.settings = settings;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // The flags are built from a fixed constant. Neither the changed value received here nor
        // any captured field alters what DivertedRow is given.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        FlightInfoKt.DivertedRow(icon, settings, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
