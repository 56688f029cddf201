/*
 * Composable lambda with two behaviours, picked by which constructor built it. The view-model
 * constructor sets kind 0, which draws SfpWatermarkKt.Content. The flight constructor sets kind 1,
 * which draws MyFlightCard. target holds whichever object was passed and is cast back in invoke,
 * so kind and target must stay paired.
 */
package app.ui.speedmenu;

import com.dorvenia.planefinder.api.models.MFFlight;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import app.flights.MyFlightCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlightInfoWrapper implements Function2 {
   public final int kind;
   public final Object target;

   public FlightInfoWrapper(MFFlight target) {
      this.kind = 1;
      this.target = target;
   }

   public FlightInfoWrapper(SingleFlightPlaybackViewModel target, int changed) {
      this.kind = 0;
      this.target = target;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            SingleFlightPlaybackViewModel viewModel = (SingleFlightPlaybackViewModel)target;
            Composer composer = (Composer)p1;
            ((Integer)p2).getClass();
            // Kind 0 has no skip check. It always calls Content with updateChangedFlags(1) as
            // flags and 0 as the last argument.
            SfpWatermarkKt.Content(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
            return Unit.INSTANCE;
         }
         default: {
            MFFlight flight = (MFFlight)target;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            // Kind 1 skips to the group end when shouldExecute returns false. Otherwise it builds
            // the card from the flight and fixed remaining arguments.
            if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
               MyFlightCardKt.MyFlightCard(flight, null, false, false, null, 0L, composer, 0, 62);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
