/*
 * Factory that returns a new mutable snapshot state starting at SheetValue.ENTER_ALWAYS, where
 * writing an equal value counts as no change.
 */
package app.airport.board;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;
import app.ui2.SheetValue;

public final class EnterAlwaysTextProvider implements Function0 {

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(SheetValue.ENTER_ALWAYS, SnapshotStateKt.structuralEqualityPolicy());
    }
}
