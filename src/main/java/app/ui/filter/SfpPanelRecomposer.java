/*
 * Callback for FlightDetails that holds the view model, a dismiss callback and the flags from
 * construction, and passes them on whenever it is invoked with a composer.
 */
package app.ui.filter;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `FlightDetails` with the captured arguments.
public final class SfpPanelRecomposer implements Function2 {
    public final SingleFlightPlaybackViewModel viewModel;
    public final Function0 onDismiss;
    public final int changedFlags;

    public SfpPanelRecomposer(SingleFlightPlaybackViewModel viewModel, Function0 onDismiss, int changedFlags) {
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // Bit 0 is set on the captured flags before RecomposeScopeImplKt.a, and the boxed integer
        // passed to invoke is only null-checked by getClass.
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        FlightPanelKt.FlightDetails(this.viewModel, this.onDismiss, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
