/*
 * Callback that re-runs ChartScreen.SeriesBars with the captured chart data, chart state and
 * modifier, forwarding its l_2 argument.
 */
package app.chart2;

import androidx.compose.ui.Modifier;

import ui.aircraft.detail.ChartState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ModifierSizeLambda implements Function2 {
    public final ChartData $chartData;
    public final ChartState $chartState;
    public final int $changed;
    public final Modifier $modifier;

    public ModifierSizeLambda(ChartData chartData, ChartState chartState, Modifier modifier, int i) {
        this.$chartData = chartData;
        this.$chartState = chartState;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l_2 composerImpl = (l_2) obj;
        ((Number) obj2).intValue();
        // The stored changed flags are OR-ed with 1 and passed through z2_2.a, so a stored 0 goes
        // in as 1 and a stored 1 stays 1.
        int iUpdateChangedFlags = z2_2.a(this.$changed | 1);
        Modifier modifier = this.$modifier;
        ChartScreen.SeriesBars(this.$chartData, this.$chartState, modifier, composerImpl, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
