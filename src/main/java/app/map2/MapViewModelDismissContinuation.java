/*
 * Suspension state for MapViewModel.dismiss3DWelcome, holding only the view model, the last result
 * and a label.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapViewModel;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.map.MapViewModel", f = "MapViewModel.kt", l = {335}, m = "dismiss3DWelcome")
public final class MapViewModelDismissContinuation extends ContinuationImpl {
    public final MapViewModel this$0;
    public int label;
    public Object result;

    public MapViewModelDismissContinuation(MapViewModel mapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mapViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit of label is set before calling dismiss3DWelcome with this object, and the
        // lower label bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dismiss3DWelcome(this);
    }
}
