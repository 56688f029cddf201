/*
 * Composable content lambda that draws axis labels: each invoke passes the captured fleet data,
 * the scaleX float and the modifier to FleetChartContent.drawAxisLabels, together with the
 * Composer.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.FleetData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class AltitudeContent implements Function2 {
    public final FleetData $fleetData;
    public final float scaleX;
    public final Modifier $modifier;

    public AltitudeContent(FleetData fleetData, float f, Modifier modifier, int i) {
        this.$fleetData = fleetData;
        this.scaleX = f;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags come from the fixed constant 49 on every call, whatever int the caller passes.
        FleetChartContent.drawAxisLabels(this.$fleetData, this.scaleX, this.$modifier, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
