package auth;

import androidx.compose.runtime.Composer;

import app.ui2.ScreenUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final BaseControlsManager owner;

   public ScreenContentLambda(BaseControlsManager owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      int changed = ((Number)arg2).intValue();
      BaseControlsManager manager;
      // When the low two bits equal 2, the else branch skips the group and keeps the last output.
      if(composer.D(changed & 1, (changed & 3) != 2)) {
         manager = this.owner;
         // The body lambda captures manager, so it reads the manager's state at composition time.
         ScreenUtilsKt.WindowContent(null, null, t1.g_2.c(1529744785, true, new ScreenBodyLambda(manager), composer), composer, 384, 3);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
