/*
 * Replays an AirportLocalTimePanel call for a stored app.airport.Airport and Modifier each time it
 * is invoked with a Composer.
 */
package airport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.airport.Airport;

public final class HeaderLambda implements Function2 {
   public final Airport state;
   public final Modifier modifier;

   public HeaderLambda(Airport state, Modifier modifier, int changed) {
      this.state = state;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      // Arguments go in state, modifier, Composer order, with the mask built from the constant 1.
      AirportLocalTimePanelKt.AirportLocalTimePanel(this.state, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
      Unit result = Unit.INSTANCE;
      return result;
   }
}
