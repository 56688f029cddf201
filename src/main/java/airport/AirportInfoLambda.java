/*
 * Re-issues an AirportInfoPanel call with a stored airport and showDetails flag whenever invoked
 * with a Composer, returning Unit.
 */
package airport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvenia.planefinder.api.models.AirportPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AirportInfoLambda implements Function2 {
   public final AirportPayload airport;
   public final boolean showDetails;

   public AirportInfoLambda(AirportPayload airport, boolean showDetails, int changed) {
      this.airport = airport;
      this.showDetails = showDetails;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      // The changed mask is built from the constant 1, so every replay passes the same flags.
      AirportInfoPanelKt.AirportInfoPanel(this.airport, this.showDetails, composer, RecomposeScopeImplKt.updateChangedFlags(1));
      Unit result = Unit.INSTANCE;
      return result;
   }
}
