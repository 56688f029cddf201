/*
 * Zero-argument callback with two behaviors chosen by kind. Kind 0 builds a new mutable state that
 * starts true only when the filter state has neither an origin nor a destination. Any other kind
 * flips a stored Boolean state and returns Unit.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public final class DestinationCheckLambda implements Function0 {

    public final int kind;
    public final Object target;

    public DestinationCheckLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                FilterState filterState = (FilterState) this.target;
                result = SnapshotStateKt.mutableStateOf(filterState.getOrigin().getValue() == null && filterState.getDestination().getValue() == null, SnapshotStateKt.structuralEqualityPolicy());
                break;
            default:
                MutableState state = (MutableState) this.target;
                // This branch expects the state to hold a non-null Boolean, because a null value
                // would fail when it is unboxed.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
