/*
 * Callback that re-runs ChartScreen.ChartPanel with a list of chart data, the chart state, the
 * altitude and speed units and a modifier, all captured at construction. Each invoke casts its
 * first argument to l_2 and passes it along with the adjusted changed flags.
 */
package app.chart2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.data.settings.SpeedUnit;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

import ui.aircraft.detail.ChartState;

public final class ListContentLambda implements Function2 {
    public final List $chartData;
    public final ChartState $chartState;
    public final int $changed;
    public final AltitudeUnit $altitudeUnit;
    public final Modifier $modifier;
    public final SpeedUnit $speedUnit;

    public ListContentLambda(List chartData, ChartState chartState, AltitudeUnit altitudeUnit, SpeedUnit speedUnit, Modifier modifier, int i) {
        this.$chartData = chartData;
        this.$chartState = chartState;
        this.$altitudeUnit = altitudeUnit;
        this.$speedUnit = speedUnit;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l_2 composerImpl = (l_2) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on the stored flags before z2_2.a, the same way as in the other chart
        // callbacks, so a stored 2 becomes 3.
        int iUpdateChangedFlags = z2_2.a(this.$changed | 1);
        ChartState chartState = this.$chartState;
        AltitudeUnit altitudeUnit = this.$altitudeUnit;
        SpeedUnit speedUnit = this.$speedUnit;
        Modifier modifier = this.$modifier;
        ChartScreen.ChartPanel(this.$chartData, chartState, altitudeUnit, speedUnit, modifier, composerImpl, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
