package airport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition restart block that calls AirportDetailScreen again with the same captured
 * arguments.
 */
public final class AirportScreenLambda implements Function2 {
   public final boolean isVisible;
   public final AirportViewModel viewModel;
   public final dp.n_2 navigator;
   public final Function2 content;
   public final Function1 onSelect;
   public final Function1 onDismiss;

   public AirportScreenLambda(boolean isVisible, AirportViewModel viewModel, dp.n_2 navigator, Function2 content, Function1 onSelect, Function1 onDismiss, int changed) {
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
      // Passing 1 marks the call as forced, so it reruns even if every argument is unchanged.
      AirportDetailScreenKt.AirportDetailScreen(this.isVisible, this.viewModel, this.navigator, this.content, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
      Unit result = Unit.INSTANCE;
      return result;
   }
}
