/*
 * Factory that returns a new MutableState<Boolean> starting at false on each call. Structural
 * equality means writing false again does not count as a change.
 */
package airport.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

public final class FalseProviderAction implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
