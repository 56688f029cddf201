/*
 * Composable content that renders the aircraft details card from captured callbacks and state
 * holders. On each run it first checks the incoming change flags. If the body must execute, it
 * picks the selected aircraft, or the one given at construction when nothing is selected. It then
 * reads the current values from the other holders and hands everything to
 * AircraftInfoScreenKt.AircraftDetailsCard. Otherwise it tells the composer to skip the group.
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

import runtime.Composer;
import runtime.FloatState;
import runtime.MutableState;
import runtime.StateHolder;

public final class AircraftDetailContent implements Function2 {
    public final Aircraft state;
    public final AircraftPayload aircraft;
    public final List photos;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onTrack;
    public final Function0 onMute;
    public final Function0 onReport;
    public final MutableState selectedState;
    public final StateHolder settingsState;
    public final StateHolder filterState;
    public final StateHolder themeState;
    public final StateHolder unitState;
    public final FloatState zoomState;

    /**
     * Only references are stored; the holders are read later in invoke, so values changed after
     * construction are still picked up.
     */
    public AircraftDetailContent(Aircraft aircraft, AircraftPayload payload, List list, Function0 onBack, Function0 onShare, Function0 onTrack, Function0 onMute, Function0 onReport, MutableState selectedState, MutableState settingsState, MutableState filterState, MutableState themeState, MutableState unitState, FloatState zoomState) {
        this.state = aircraft;
        this.aircraft = payload;
        this.photos = list;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onTrack = onTrack;
        this.onMute = onMute;
        this.onReport = onReport;
        this.selectedState = selectedState;
        this.settingsState = settingsState;
        this.filterState = filterState;
        this.themeState = themeState;
        this.unitState = unitState;
        this.zoomState = zoomState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Passes bit 0 of the flags and whether the low two bits differ from 2; for example flags
        // 2 gives (0, false) and flags 3 gives (1, true).
        if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
            Aircraft effectiveAircraft = (Aircraft) this.selectedState.getValue();
            // When selectedState holds null, the aircraft captured at construction is shown
            // instead.
            if (effectiveAircraft == null) effectiveAircraft = this.state;

            // Each holder's value is cast to the type expected at its position, so a holder
            // storing another type fails here with ClassCastException; the trailing 0 is passed as
            // the changed-flags value.
            AircraftInfoScreenKt.AircraftDetailsCard(
                    effectiveAircraft,
                    this.aircraft,
                    (FetchResult) this.settingsState.getValue(),
                    (AirportCodeType) this.filterState.getValue(),
                    (SpeedUnit) this.themeState.getValue(),
                    (AltitudeUnit) this.unitState.getValue(),
                    this.zoomState.getFloatValue(),
                    this.photos,
                    this.onBack,
                    this.onShare,
                    this.onTrack,
                    this.onMute,
                    this.onReport,
                    androidx.compose.foundation.layout.g_2.e(Modifier.a_2.b, 105),
                    composer,
                    0
            );
        } else {
            // Skipping keeps the composer's group structure consistent when the body does not run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
