package app.ui.speedmenu;

import app.ui.ye_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FailureHandler implements Function1 {
   public final ye_2 playerState;
   public final Function0 onFailure;

   public FailureHandler(ye_2 playerState, Function0 onFailure) {
      this.playerState = playerState;
      this.onFailure = onFailure;
   }

   @Override
   public final Object invoke(Object p1) {
      // The cause is cast but not used. The callback depends only on playerState.d() being false.
      Throwable cause = (Throwable)p1;
      if (!this.playerState.d()) {
         this.onFailure.invoke();
      }

      return Unit.INSTANCE;
   }
}
