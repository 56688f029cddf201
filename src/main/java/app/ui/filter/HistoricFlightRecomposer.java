/*
 * Callback for FlightHeader that captures a historic flight, the selected playback state, two
 * no-argument callbacks and a scoped select lambda. It passes them on in constructor order
 * whenever it is invoked with a composer.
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

// Recomposes `FlightHeader` with the captured arguments.
public final class HistoricFlightRecomposer implements Function2 {
    public final HistoricFlight flight;
    public final SingleFlightPlaybackViewModel.PlaybackState selectedValue;
    public final Function0 onDismiss;
    public final ScopedContentLambda onSelect;
    public final Function0 onClose;
    /**
     * Bit 0 is added to these flags on every call before they reach RecomposeScopeImplKt.a.
     */
    public final int changedFlags;

    public HistoricFlightRecomposer(HistoricFlight flight, SingleFlightPlaybackViewModel.PlaybackState selectedValue, Function0 onDismiss, dp.ScopedContentLambda onSelect, Function0 onClose, int changedFlags) {
        this.flight = flight;
        this.selectedValue = selectedValue;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).intValue();
        // The flags depend only on the captured value, never on the integer given to invoke.
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        // The composer argument must be an l1.Composer for this cast to succeed.
        FlightPanelKt.FlightHeader(this.flight, this.selectedValue, this.onDismiss, this.onSelect, this.onClose, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
