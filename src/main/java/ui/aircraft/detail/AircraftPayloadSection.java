/*
 * Composable content lambda that draws the fleet chart by passing the captured payload and view
 * model to FleetChartContent.drawFleetChart, together with the Composer it receives.
 */
package ui.aircraft.detail;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import app.aircraft.ui.AircraftViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class AircraftPayloadSection implements Function2 {
    public final int $$changed;
    public final AircraftPayload $payload;
    public final AircraftViewModel state;

    public AircraftPayloadSection(AircraftPayload aircraftPayload, AircraftViewModel aircraftViewModel, int i) {
        this.$payload = aircraftPayload;
        this.state = aircraftViewModel;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The caller's stored flags get their lowest bit forced on before updateChangedFlags; for
        // example, 4 becomes 5.
        FleetChartContent.drawFleetChart(this.$payload, this.state, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
