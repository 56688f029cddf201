/*
 * Stores the arguments for AirportDetailScreen and repeats that call unchanged on each invoke with
 * a Composer; the view model and four callbacks are held by reference, not copied.
 */
package airport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AirportScreenLambda implements Function2 {
   public final boolean isVisible;
   public final AirportViewModel viewModel;
   public final Function3 navigator;
   public final Function2 content;
   public final Function1 onSelect;
   public final Function1 onDismiss;

   public AirportScreenLambda(boolean isVisible, AirportViewModel viewModel, Function3 navigator, Function2 content, Function1 onSelect, Function1 onDismiss, int changed) {
      this.isVisible = isVisible;
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.content = content;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      // Passes null after onDismiss, a changed mask built from the constant 1, and a fixed 64 as
      // the final int; only the first invoke argument is used.
      AirportDetailScreenKt.AirportDetailScreen(this.isVisible, this.viewModel, this.navigator, this.content, this.onSelect, this.onDismiss, null, composer, RecomposeScopeImplKt.updateChangedFlags(1), 64);
      Unit result = Unit.INSTANCE;
      return result;
   }
}
