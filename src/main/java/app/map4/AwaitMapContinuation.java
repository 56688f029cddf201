/*
 * Holds the suspended state of the map view's awaitMap call, keeping a lifecycle scope, an
 * observer set and one captured value between suspensions. On resume it stores the delivered value
 * and calls awaitMap again with nulls for all three arguments, so this frame is what carries the
 * state.
 */
package app.map4;

import com.dorvenia.planefinder.ui.shared.map.PFMapView;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.shared.map.PFMapView", f = "PFMapView.kt", l = {359, 131}, m = "awaitMap")
public final class AwaitMapContinuation extends ContinuationImpl {
    public androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner;
    public Set observers;
    public Object captured;
    public int label;
    public Object result;
    public final PFMapView view;

    public AwaitMapContinuation(PFMapView pFMapView, ContinuationImpl continuation) {
        super(continuation);
        this.view = pFMapView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit: a label of 1 becomes 0x80000001, and
        // the low bits still hold the step number.
        this.label |= Integer.MIN_VALUE;
        return this.view.awaitMap(null, null, null, this);
    }
}
