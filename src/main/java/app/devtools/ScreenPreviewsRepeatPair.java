/*
 * Re-invokes one of two screens chosen by kind, passing the captured flags with the lowest bit set
 * through updateChangedFlags. Kind 0 shows PurchaseTestScreen, and any other kind shows
 * AirportPerformanceScreen.
 */
package app.devtools;

import com.dorvenia.planefinder.ui.airport.performance.AirportPerformanceScreenKt;
import com.dorvenia.planefinder.ui.settings.internal.PurchaseTestScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenPreviewsRepeatPair implements Function2 {
    public final int changed;
    public final int kind;

    /**
     * Parameters arrive as flags then kind, the reverse of the field assignments. Swapping them at
     * a call site picks the wrong screen and sends wrong flags.
     */
    public ScreenPreviewsRepeatPair(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (kind) {
            case 0:
                PurchaseTestScreenKt.PurchaseTestScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AirportPerformanceScreenKt.AirportPerformanceScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
