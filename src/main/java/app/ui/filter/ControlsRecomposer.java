/*
 * Callback that, each time it is invoked with a composer, calls SfpItemRow again with the
 * modifier, view model and enabled flag captured at construction.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `SfpItemRow` with the captured arguments.
public final class ControlsRecomposer implements Function2 {
    public final Modifier modifier;
    public final SingleFlightPlaybackViewModel viewModel;
    public final boolean enabled;
    /**
     * changedFlags is reused on every call after bit 0 is added, while otherFlags is passed on
     * unchanged as the last argument.
     */
    public final int changedFlags;
    public final int otherFlags;

    public ControlsRecomposer(Modifier modifier, SingleFlightPlaybackViewModel viewModel, boolean enabled, int changedFlags, int otherFlags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // Because the flags come from the captured value, the integer passed to invoke never
        // affects them.
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        SfpComposablesKt.SfpItemRow(this.modifier, this.viewModel, this.enabled, (Composer) composerObj, changed, this.otherFlags);
        return Unit.INSTANCE;
    }
}
