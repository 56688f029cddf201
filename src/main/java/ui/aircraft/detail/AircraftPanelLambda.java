/*
 * Bundles an aircraft payload, an Aircraft value, a FlightPhase, a DistanceUnit, an
 * AirportCodeType, a detail flag and a modifier. Each invoke renders them through
 * FlightInfoScreens.showFlightDetails. The constructor assigns by position, so airport holds the
 * Aircraft argument, photoSource the FlightPhase, unitSettings the DistanceUnit and
 * displaySettings the AirportCodeType.
 */
package ui.aircraft.detail;

import app.aircraft.Aircraft;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;
import com.dorvenia.planefinder.data.settings.AirportCodeType;
import com.dorvenia.planefinder.data.settings.DistanceUnit;

import app.myflights2.FlightPhase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AircraftPanelLambda implements Function2 {
    public final AircraftPayload aircraft;
    public final Aircraft airport;
    public final FlightPhase photoSource;
    public final DistanceUnit unitSettings;
    public final AirportCodeType displaySettings;
    public final boolean showDetails;
    public final Modifier modifier;

    public AircraftPanelLambda(AircraftPayload aircraftPayload, Aircraft aircraft, FlightPhase photoSource, DistanceUnit unitSettings, AirportCodeType displaySettings, boolean showDetails, Modifier modifier, int i) {
        this.aircraft = aircraftPayload;
        this.airport = aircraft;
        this.photoSource = photoSource;
        this.unitSettings = unitSettings;
        this.displaySettings = displaySettings;
        this.showDetails = showDetails;
        this.modifier = modifier;
    }

    /**
     * The argument order to showFlightDetails matches the constructor order. The second invoke
     * argument must be a non-null Integer and is otherwise unused.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        FlightInfoScreens.showFlightDetails(aircraft, airport, photoSource, unitSettings, displaySettings, showDetails, modifier, composer, l1.z2_2.a(1));
        return Unit.INSTANCE;
    }
}
