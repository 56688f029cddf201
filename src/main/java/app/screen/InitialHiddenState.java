/*
 * Factory for a new boolean state that starts at false and uses structural equality, so setting an
 * equal value does not count as a change.
 */
package app.screen;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

public final class InitialHiddenState implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
