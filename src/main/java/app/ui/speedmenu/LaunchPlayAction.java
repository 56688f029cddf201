/*
 * Click callback that starts SfpComposeLayerContinuation, built around the view model, as a new
 * coroutine in the stored scope, with no extra context and default start. It returns at once
 * without keeping the Job, so a second call starts a second coroutine.
 */
package app.ui.speedmenu;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchPlayAction implements Function0 {
   public final CoroutineScope scope;
   public final SingleFlightPlaybackViewModel speedMenuState;

   public LaunchPlayAction(CoroutineScope scope, SingleFlightPlaybackViewModel speedMenuState) {
      this.scope = scope;
      this.speedMenuState = speedMenuState;
   }

   @Override
   public final Object invoke() {
      SfpComposeLayerContinuation continuation = new SfpComposeLayerContinuation(this.speedMenuState);
      BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
      return Unit.INSTANCE;
   }
}
