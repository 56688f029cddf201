/*
 * Composable content lambda that redraws the speed and altitude charts from ten values captured at
 * construction. On each invoke they go, in constructor order, to
 * AircraftDetailsKt.speedAltitudeCharts, together with the Composer received and flags built from
 * a fixed constant.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;
import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.data.settings.SpeedUnit;

import app.aircraft.Aircraft;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class AircraftListContent implements Function2 {
    public final AltitudeUnit $settings;
    public final SpeedUnit $unitSettings;
    public final Function1 $onSelect;
    public final boolean $expanded;
    public final List $items;
    public final Modifier $modifier;
    public final Aircraft $aircraft;
    public final AircraftPayload $payload;
    public final ChartState mode;
    public final Function1 onDismiss;

    /**
     * Two Function1 parameters sit in seventh and ninth place: the first becomes $onSelect and the
     * second onDismiss. Because they share a type, swapping them still compiles but exchanges the
     * two behaviours.
     */
    public AircraftListContent(AircraftPayload aircraftPayload, Aircraft aircraft, List list, AltitudeUnit altitudeUnit, SpeedUnit speedUnit, ChartState chartState, Function1 function1, boolean z, Function1 function12, Modifier modifier, int i) {
        this.$payload = aircraftPayload;
        this.$aircraft = aircraft;
        this.$items = list;
        this.$settings = altitudeUnit;
        this.$unitSettings = speedUnit;
        this.mode = chartState;
        this.$onSelect = function1;
        this.$expanded = z;
        this.onDismiss = function12;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags argument is updateChangedFlags(1572865) on every call; the incoming int is
        // unboxed but plays no part in building it.
        AircraftDetailsKt.speedAltitudeCharts(this.$payload, this.$aircraft, this.$items, this.$settings, this.$unitSettings, this.mode, this.$onSelect, this.$expanded, this.onDismiss, this.$modifier, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(1572865));
        return Unit.INSTANCE;
    }
}
