package app.airport.performance;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Stat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import app.settings.ComposeCompatKt;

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
        Composer composer = (Composer) composerObject;
        // changedObject must be a Number, or this cast throws ClassCastException.
        int intValue = ((Number) changedObject).intValue();
        // Both the low bit and the test (intValue & 3) != 2 go to shouldExecute. When it returns
        // false, the group is skipped and no bar is drawn.
        if (ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            float barScale = this.graphOffsets.getBarScale() * this.stat.getN();
            Modifier companion = Modifier.Companion;
            Alignment alignment = Alignment.Companion.getBottomCenter();
            Modifier modifier = BoxScopeInstance.INSTANCE.align(companion, alignment);
            // The bar's height is graphOffsets' scale per flight times the stat's flight count, read
            // at each invocation. The fixed 0 is passed as the flags argument.
            AirportPerformanceScreenKt2Kt.performanceBar(this.stat, barScale, modifier, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
