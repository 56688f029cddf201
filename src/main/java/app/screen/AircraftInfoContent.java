/*
 * Restart lambda that calls AircraftInfoScreenKt.AircraftDetailsCard again with the exact
 * arguments captured when it was created. Unlike the detail content that reads state holders,
 * every value here is fixed at construction, including the zoom, which is held as a boxed Float.
 * The composer arrives as the first argument. The flags passed on are computed afresh on each
 * call.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;
import app.fetch.FetchResult;

import com.dorvenia.planefinder.api.models.AircraftPayload;
import com.dorvenia.planefinder.data.settings.AirportCodeType;
import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.data.settings.SpeedUnit;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class AircraftInfoContent implements Function2 {
    public final Aircraft state;
    public final AircraftPayload payload;
    public final FetchResult fetchResult;
    public final AirportCodeType airportCodeType;
    public final SpeedUnit speedUnit;
    public final AltitudeUnit altitudeUnit;
    public final Float zoom;
    public final List photos;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Modifier modifier;

    /**
     * Fields are assigned in the same order in which they are later passed to AircraftDetailsCard.
     */
    public AircraftInfoContent(
            Aircraft state,
            AircraftPayload payload,
            FetchResult fetchResult,
            AirportCodeType airportCodeType,
            SpeedUnit speedUnit,
            AltitudeUnit altitudeUnit,
            Float zoom,
            List list,
            Function0 onAction1,
            Function0 onAction2,
            Function0 onAction3,
            Function0 onAction4,
            Function0 onAction5,
            Modifier modifier,
            int flags
    ) {
        this.state = state;
        this.payload = payload;
        this.fetchResult = fetchResult;
        this.airportCodeType = airportCodeType;
        this.speedUnit = speedUnit;
        this.altitudeUnit = altitudeUnit;
        this.zoom = zoom;
        this.photos = list;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();


        // Flags are derived from the constant 1 through updateChangedFlags rather than from the
        // caller's value, so every restart carries the same flags.
        int changedFlags = ChangedFlagsUtil.updateChangedFlags(1);


        // Arguments follow constructor order, with the composer and the derived flags appended.
        AircraftInfoScreenKt.AircraftDetailsCard(
                this.state,
                this.payload,
                this.fetchResult,
                this.airportCodeType,
                this.speedUnit,
                this.altitudeUnit,
                this.zoom,
                this.photos,
                this.onAction1,
                this.onAction2,
                this.onAction3,
                this.onAction4,
                this.onAction5,
                this.modifier,
                composer,
                changedFlags
        );

        // Returns Unit because the call matters only for its effect on the composition.
        return Unit.INSTANCE;
    }
}
