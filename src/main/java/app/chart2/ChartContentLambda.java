/*
 * Composable callback that re-runs ChartScreen.ChartRow with the chart data, chart state, altitude
 * and speed units, modifier, row index and row count captured at construction. Each invoke casts
 * its first argument to l_2 and forwards all captured values unchanged, together with the stored
 * changed flags after adjustment.
 */
package app.chart2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.data.settings.SpeedUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

import ui.aircraft.detail.ChartState;

public final class ChartContentLambda implements Function2 {
    public final ChartData $chartData;
    public final int $changed;
    public final ChartState $chartState;
    public final AltitudeUnit $altitudeUnit;
    public final Modifier $modifier;
    public final int $rowCount;
    public final int $rowIndex;
    public final SpeedUnit $speedUnit;

    /**
     * The constructor's parameter order differs from the ChartRow argument order: i is the row
     * index, i10 the row count and i11 the changed flags. Swapping the two row ints would draw the
     * wrong row.
     */
    public ChartContentLambda(ChartData chartData, ChartState chartState, AltitudeUnit altitudeUnit, SpeedUnit speedUnit, Modifier modifier, int i, int i10, int i11) {
        this.$chartData = chartData;
        this.$chartState = chartState;
        this.$altitudeUnit = altitudeUnit;
        this.$speedUnit = speedUnit;
        this.$modifier = modifier;
        this.$rowIndex = i;
        this.$rowCount = i10;
        this.$changed = i11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l_2 composerImpl = (l_2) obj;
        ((Number) obj2).intValue();
        // The stored changed flags get bit 1 set and then pass through z2_2.a; for example, a
        // stored value of 4 becomes 5 before that call.
        int iUpdateChangedFlags = z2_2.a(this.$changed | 1);
        ChartState chartState = this.$chartState;
        Modifier modifier = this.$modifier;
        ChartScreen.ChartRow(this.$chartData, chartState, this.$altitudeUnit, this.$speedUnit, modifier, this.$rowIndex, this.$rowCount, composerImpl, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
