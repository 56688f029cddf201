/*
 * Restart lambda that calls AirportOverviewScreen again, which takes only the composer and flags,
 * when its scope reruns.
 */
package airport.ui;

import com.dorvenia.planefinder.ui.airport.overview.AirportOverviewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AirportOverviewScreenLambda implements Function2 {
    public final int changed;

    public AirportOverviewScreenLambda(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Number number = (Number) obj2;
        number.intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags; for example, a stored 0
        // becomes 1 and a stored 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AirportOverviewScreenKt.AirportOverviewScreen(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
