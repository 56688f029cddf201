/*
 * Composable content lambda that draws a timeline strip through AirportComposables.Timeline from a
 * colour, side, active flag and modifier captured at construction.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class ColoredBannerContent implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    /**
     * The colour is kept as a raw long and passed on unchanged.
     */
    public final long $color;
    public final SidePosition $side;
    public final boolean $active;

    public ColoredBannerContent(long j, SidePosition sidePosition, boolean z, Modifier modifier, int i) {
        this.$color = j;
        this.$side = sidePosition;
        this.$active = z;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags get their lowest bit forced on before conversion; for example, 8
        // becomes 9.
        int updateChangedFlags = ChangedFlagsUtil.updateChangedFlags(this.$$changed | 1);
        AirportComposables.Timeline(this.$color, this.$side, this.$active, this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
