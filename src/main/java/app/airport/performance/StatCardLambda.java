package app.airport.performance;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Stat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;

public final class StatCardLambda implements Function2 {
    public final PerformanceGraphOffsets graphOffsets;
    public final Stat stat;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;

    public StatCardLambda(PerformanceGraphOffsets graphOffsets, Stat stat, long firstColor, long secondColor, long thirdColor, long fourthColor) {
        this.graphOffsets = graphOffsets;
        this.stat = stat;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        l_2 composer = (l_2) composerObject;
        // changedObject must be a Number, or this cast throws ClassCastException.
        int intValue = ((Number) changedObject).intValue();
        // Both the low bit and the test (intValue & 3) != 2 go to composer.D. When it returns
        // false, composer.y() runs and no bar is drawn.
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            float barScale = this.graphOffsets.barScale;
            Modifier.a_2 companion = Modifier.a_2.b;
            z1.f_2 alignment = z1.d_2.a_2.h;
            Modifier modifier = androidx.compose.foundation.layout.b_2.a.a(companion, alignment);
            // The bar takes its scale from graphOffsets at each invocation. The fixed 0 is passed
            // as the flags argument.
            AirportPerformanceComponentsKt.performanceBar(this.stat, barScale, modifier, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, composer, 0);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
