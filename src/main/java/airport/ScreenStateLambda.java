/*
 * Every invoke emits AirportComposablesKt.Spacer with a mask built from the constant 1, ignores
 * its second argument and returns Unit; no state is kept.
 */
package airport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenStateLambda implements Function2 {
   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      AirportComposablesKt.Spacer(composer, RecomposeScopeImplKt.updateChangedFlags(1));
      Unit result = Unit.INSTANCE;
      return result;
   }
}
