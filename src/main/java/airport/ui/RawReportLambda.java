/*
 * Restart lambda that calls MetarText again with the captured report and the caller's original
 * flags when its scope reruns.
 */
package airport.ui;

import com.dorvenia.planefinder.api.models.RawReport;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RawReportLambda implements Function2 {
    public final RawReport report;
    public final int changed;

    public RawReportLambda(
            RawReport report,
            int changed) {
        this.report = report;
        // The flags are stored so invoke can rebuild them instead of using a constant.
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets bit 0 before updateChangedFlags; for example, a stored 0 becomes 1.
        WeatherSectionsKt.MetarText(
                this.report,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
