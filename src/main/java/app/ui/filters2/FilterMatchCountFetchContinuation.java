/*
 * Continuation for FilterMatchCountViewModel.fetchAllAircraft. When resumed, invokeSuspend stores
 * the result, flags label, and calls fetchAllAircraft again with itself. This lets the suspended
 * call continue from where it left off with that result.
 */
package app.ui.filters2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.filters.screens.FilterMatchCountViewModel", f = "FilterMatchCountViewModel.kt", l = {36}, m = "fetchAllAircraft")
public final class FilterMatchCountFetchContinuation extends ContinuationImpl {
    public final FilterMatchCountViewModel owner;
    // Step state for fetchAllAircraft. Only its sign bit is written here.
    public int label;
    // Holds the value or failure this continuation was last resumed with.
    public Object result;

    public FilterMatchCountFetchContinuation(FilterMatchCountViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return FilterMatchCountViewModel.fetchAllAircraft(this.owner, this);
    }
}
