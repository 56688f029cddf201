/*
 * Supplies, on each call, a new Compose MutableState holding false whose structural equality
 * policy treats a write equal to the current value as no change.
 */
package app.ui.forms;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

public final class FalseStateInitializer implements Function0 {
   @Override
   public final Object invoke() {
      return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
   }
}
