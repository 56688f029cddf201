/*
 * Callback for SfpSlider that holds a view model, two long bounds, a modifier, an enabled flag and
 * the flags from construction, and passes them on whenever it is invoked with a composer.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `SfpSlider` with the captured arguments.
public final class ToggleRecomposer implements Function2 {
    public final SingleFlightPlaybackViewModel viewModel;
    public final long startValue;
    /**
     * startValue and endValue are passed to SfpSlider as primitives, in that order.
     */
    public final long endValue;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;

    public ToggleRecomposer(SingleFlightPlaybackViewModel viewModel, long startValue, long endValue, Modifier modifier, boolean enabled, int changedFlags) {
        this.viewModel = viewModel;
        this.startValue = startValue;
        this.endValue = endValue;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // Bit 0 is set on the captured flags before RecomposeScopeImplKt.a, and the boxed argument
        // is null-checked but not otherwise used.
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        SfpComposablesKt.SfpSlider(this.viewModel, this.startValue, this.endValue, this.modifier, this.enabled, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
