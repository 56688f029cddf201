/*
 * Callback that turns off follow mode by calling setFollow(false) on the stored
 * SingleFlightPlaybackViewModel. SpeedChangeHandler runs it when a sheet hide job completes and
 * the sheet is no longer visible.
 */
package app.ui.speedmenu;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
   public final SingleFlightPlaybackViewModel speedMenuState;

   public DismissAction(SingleFlightPlaybackViewModel speedMenuState) {
      this.speedMenuState = speedMenuState;
   }

   @Override
   public final Object invoke() {
      this.speedMenuState.setFollow(false);
      return Unit.INSTANCE;
   }
}
