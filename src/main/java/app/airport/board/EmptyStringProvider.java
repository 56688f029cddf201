/*
 * Factory that returns a new mutable snapshot state holding an empty string, using structural
 * equality to decide whether a write is a change.
 */
package app.airport.board;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

public final class EmptyStringProvider implements Function0 {

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }
}
