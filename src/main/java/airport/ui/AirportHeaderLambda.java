/*
 * Restart lambda that calls AirportSummary again with the captured airport and modifier whenever
 * its recompose scope reruns.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AirportPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AirportHeaderLambda implements Function2 {
    public final AirportPayload airport;
    public final Modifier modifier;

    /**
     * The changed argument is dropped and not stored, so invoke cannot carry the caller's original
     * flags forward.
     */
    public AirportHeaderLambda(
            AirportPayload airport,
            Modifier modifier,
            int changed) {
        this.airport = airport;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // updateChangedFlags(1) always supplies the same constant flags, no matter what was passed
        // at construction.
        AirportOverviewKt.AirportSummary(
                this.airport,
                this.modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
