package app.ui.speedmenu;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mp.i0_2;

/**
 * Starts SfpComposeLayerContinuation in scope and returns at once. No handler is attached to the
 * job.
 */
public final class LaunchPlayAction implements Function0 {
   public final i0_2 scope;
   public final SingleFlightPlaybackViewModel speedMenuState;

   public LaunchPlayAction(i0_2 scope, SingleFlightPlaybackViewModel speedMenuState) {
      this.scope = scope;
      this.speedMenuState = speedMenuState;
   }

   @Override
   public final Object invoke() {
      SfpComposeLayerContinuation continuation = new SfpComposeLayerContinuation(this.speedMenuState, null);
      mp.f_2.c(this.scope, null, null, continuation, 3);
      return Unit.INSTANCE;
   }
}
