/*
 * Callback for FlightPanel that passes on the flight, view model, scoped select lambda and two
 * callbacks captured at construction, together with two flag words.
 */
package app.ui.filter;

import com.dorvenia.planefinder.api.models.HistoricFlight;
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import dp.ScopedContentLambda;
import l1.Composer;
import l1.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes `FlightPanel` with the captured arguments.
public final class HistoricRecomposer implements Function2 {
    public final HistoricFlight flight;
    public final SingleFlightPlaybackViewModel viewModel;
    public final ScopedContentLambda onSelect;
    public final Function0 onDismiss;
    public final Function0 onClick;
    /**
     * changedFlags gets bit 0 added on every call, while extraFlags reaches FlightPanel unchanged
     * as its final argument.
     */
    public final int changedFlags;
    public final int extraFlags;

    public HistoricRecomposer(HistoricFlight flight, SingleFlightPlaybackViewModel viewModel, dp.ScopedContentLambda onSelect, Function0 onDismiss, Function0 onClick, int changedFlags, int extraFlags) {
        this.flight = flight;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        // onDismiss and onClick go to FlightPanel in that order, matching the constructor's
        // parameter order.
        FlightPanelKt.FlightPanel(this.flight, this.viewModel, this.onSelect, this.onDismiss, this.onClick, (Composer) composerObj, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
