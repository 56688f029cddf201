package app.ui.speedmenu;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FailureHandler implements Function1 {
   public final SheetState playerState;
   public final Function0 onFailure;

   public FailureHandler(SheetState playerState, Function0 onFailure) {
      this.playerState = playerState;
      this.onFailure = onFailure;
   }

   @Override
   public final Object invoke(Object p1) {
      // The cause is cast but not used. The callback depends only on playerState.isVisible() being false.
      Throwable cause = (Throwable)p1;
      if (!this.playerState.isVisible()) {
         this.onFailure.invoke();
      }

      return Unit.INSTANCE;
   }
}
