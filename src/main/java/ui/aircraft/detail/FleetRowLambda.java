/*
 * Captures FleetData, a float, a long and a modifier, and forwards them with the first argument to
 * FleetChartContent.drawFleetBars on every invoke.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.FleetData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FleetRowLambda implements Function2 {
    public final FleetData row;
    public final float scale;
    public final long durationMs;
    public final Modifier modifier;

    public FleetRowLambda(FleetData fleetData, float f, long j, Modifier modifier, int i) {
        this.row = fleetData;
        this.scale = f;
        this.durationMs = j;
        this.modifier = modifier;
    }

    /**
     * Passes 49 through l1.z2_2.a. The second argument must be a non-null Integer but is not read.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        FleetChartContent.drawFleetBars(row, scale, durationMs, modifier, composer, l1.z2_2.a(49));
        return Unit.INSTANCE;
    }
}
