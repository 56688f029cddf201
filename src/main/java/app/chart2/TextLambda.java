/*
 * Callback that re-runs ChartScreen.ChartLabel for a text and modifier. It forwards the stored
 * changed flags with bit 1 set, together with the stored default mask.
 */
package app.chart2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class TextLambda implements Function2 {
    public final Modifier $modifier;
    public final String $text;
    public final int $$changed;
    public final int $$default;

    public TextLambda(int i, int i10, Modifier modifier, String str) {
        this.$text = str;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l_2 composerImpl = (l_2) obj;
        ((Number) obj2).intValue();
        // The argument order here is flags, default mask, modifier, then text, matching the
        // constructor's int-first order rather than the field order.
        ChartScreen.ChartLabel(z2_2.a(this.$$changed | 1), this.$$default, this.$modifier, this.$text, composerImpl);
        return Unit.INSTANCE;
    }
}
