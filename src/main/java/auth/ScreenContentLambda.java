/*
 * Unless shouldExecute says otherwise, shows WindowContent whose body is a ScreenBodyLambda bound
 * to the same BaseControlsManager.
 */
package auth;

import androidx.compose.runtime.Composer;

import app.ui2.ScreenUtilsKtKt;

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
      // The low bit of changed, and whether its low two bits differ from 2 (false for 2 or 6), go
      // to shouldExecute; a false result skips the group instead.
      if(app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         manager = this.owner;
         ScreenUtilsKtKt.WindowContent(null, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1529744785, true, new ScreenBodyLambda(manager), composer, 54), composer, 384, 3);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
