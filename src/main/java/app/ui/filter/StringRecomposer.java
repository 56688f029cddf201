/*
 * Callback for PlaybackScreen that holds a label, view model, scoped select lambda and two
 * callbacks from construction, and passes them on whenever it is invoked with a composer.
 */
package app.ui.filter;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import dp.ScopedContentLambda;
import l1.Composer;
import l1.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes `PlaybackScreen` with the captured arguments.
public final class StringRecomposer implements Function2 {
    public final String label;
    public final SingleFlightPlaybackViewModel viewModel;
    public final ScopedContentLambda onSelect;
    public final Function0 onClick;
    public final Function0 onDismiss;

    /**
     * The changedFlags parameter is not kept, and each call uses flags from the constant 1.
     */
    public StringRecomposer(String label, SingleFlightPlaybackViewModel viewModel, dp.ScopedContentLambda onSelect, Function0 onClick, Function0 onDismiss, int changedFlags) {
        this.label = label;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        int changed = RecomposeScopeImplKt.a(1);
        // onClick precedes onDismiss in the call, matching the constructor order, and the composer
        // argument must be an l1.Composer.
        FlightPanelKt.PlaybackScreen(this.label, this.viewModel, this.onSelect, this.onClick, this.onDismiss, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
