/*
 * Composable content lambda that draws a divider through FleetChartContent.drawDivider from a
 * colour and modifier captured at construction.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class ModifiedLabelContent implements Function2 {
    public final Modifier $modifier;
    public final long color;

    public ModifiedLabelContent(int i, long j, Modifier modifier) {
        this.$modifier = modifier;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // drawDivider takes the flags first and the composer last; the flags are fixed at
        // updateChangedFlags(1).
        FleetChartContent.drawDivider(ChangedFlagsUtil.updateChangedFlags(1), this.color, this.$modifier, composer);
        return Unit.INSTANCE;
    }
}
