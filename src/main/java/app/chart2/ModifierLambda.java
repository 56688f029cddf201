/*
 * Callback that re-runs ChartScreen.TimeAxis for one ChartData and modifier. It forwards the l_2
 * argument and the stored changed flags, with bit 1 set, after passing them through z2_2.a.
 */
package app.chart2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ModifierLambda implements Function2 {
    public final ChartData $chartData;
    public final int $changed;
    public final Modifier $modifier;

    public ModifierLambda(ChartData chartData, Modifier modifier, int i) {
        this.$chartData = chartData;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l_2 composerImpl = (l_2) obj;
        ((Number) obj2).intValue();
        int iUpdateChangedFlags = z2_2.a(this.$changed | 1);
        Modifier modifier = this.$modifier;
        ChartScreen.TimeAxis(this.$chartData, modifier, composerImpl, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
