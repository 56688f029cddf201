/*
 * Restart lambda that ShowSpeedMenu registers. It calls ShowSpeedMenu again with the view model
 * captured at the end of the previous run, passing updateChangedFlags(1) as flags. The Integer
 * argument is only unboxed.
 */
package app.ui.speedmenu;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpeedMenuContent implements Function2 {
   public final SingleFlightPlaybackViewModel speedMenuState;

   public SpeedMenuContent(SingleFlightPlaybackViewModel speedMenuState, int changed) {
      this.speedMenuState = speedMenuState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Integer)p2).getClass();
      int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
      PlaybackSpeedMenu.ShowSpeedMenu(this.speedMenuState, composer, $changed);
      return Unit.INSTANCE;
   }
}
