/*
 * Two-argument callback whose behavior depends on which constructor built it. Kind 0 draws a
 * caption for the stored text. Kind 1 turns a drag amount into a new range: it pauses the view
 * model, updates the range state at once, cancels any earlier refresh job and launches a new one
 * in the view model scope, so only the coroutine for the newest range keeps running.
 */
package app.ui.filters2;

import androidx.lifecycle.ViewModelKt;

import app.ar.ARViewModel;
import app.ar.SetRangeCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AltitudeSliderLambda implements Function2 {

    public final int kind;
    public final Object target;

    public AltitudeSliderLambda(String text, int i) {
        this.kind = 0;
        this.target = text;
    }

    public AltitudeSliderLambda(ARViewModel viewModel) {
        this.kind = 1;
        this.target = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                RouteAirportComponentsKt.caption((String) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            default:
                // Only obj2, the drag delta, is read in this branch; obj is ignored.
                float dragAmount = ((Number) obj2).floatValue();
                ARViewModel viewModel = (ARViewModel) this.target;
                viewModel.setPaused(true);
                MutableStateFlow<Integer> rangeState = viewModel.getRangeState();
                // Every 5 units of drag change the range by 1000, kept within 1000..100000.
                int rawRange = (int) (((Number) rangeState.getValue()).intValue() - ((dragAmount / 5) * 1000));
                // For example, a range of 20000 with a drag of 10 gives 20000 - 2000 = 18000. With
                // a drag of -500 it gives 120000, which is clamped to 100000.
                int newRange = RangesKt.coerceIn(rawRange, 1000, 100000);
                rangeState.setValue(newRange);
                // The old job is cancelled before the new one is stored, so a slower earlier
                // refresh cannot keep running alongside the one for newRange.
                Job job = viewModel.getRefreshJob();
                if (job != null) {
                    job.cancel(null);
                }
                viewModel.setRefreshJob(BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SetRangeCoroutine(viewModel, newRange).run(c)));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
