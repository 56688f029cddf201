/*
 * Callback for ProfileChart that holds the modifier, view model and flags captured at
 * construction.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `ProfileChart` with the captured arguments.
public final class SfpRecomposer implements Function2 {
    public final Modifier modifier;
    public final SingleFlightPlaybackViewModel viewModel;
    /**
     * Reused on every call with bit 0 added before RecomposeScopeImplKt.a.
     */
    public final int changedFlags;

    public SfpRecomposer(Modifier modifier, SingleFlightPlaybackViewModel viewModel, int changedFlags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        // The boxed integer given to invoke is checked for null and otherwise ignored, so only the
        // captured values reach ProfileChart.
        FilterComposables.ProfileChart(this.modifier, this.viewModel, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
