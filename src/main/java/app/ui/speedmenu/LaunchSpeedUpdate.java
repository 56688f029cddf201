/*
 * Dismiss callback for the speed sheet. It launches HideSheetContinuation for the sheet in the
 * stored scope. When that job completes, it runs NavigateToPostPurchase with kind 1 for the view
 * model, but only if the sheet is then hidden.
 */
package app.ui.speedmenu;

import app.devtools.NavigateToPostPurchase;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchSpeedUpdate implements Function0 {
   public final SheetState playerState;
   public final SingleFlightPlaybackViewModel speedMenuState;
   public final CoroutineScope scope;

   public LaunchSpeedUpdate(SheetState playerState, SingleFlightPlaybackViewModel speedMenuState, CoroutineScope scope) {
      this.playerState = playerState;
      this.speedMenuState = speedMenuState;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      // Created fresh on each call. Nothing is kept between calls.
      NavigateToPostPurchase afterHide = new NavigateToPostPurchase(1, this.speedMenuState);
      SheetState sheetState = this.playerState;
      // invokeOnCompletion fires for a normal finish, a failure and a cancellation alike, so a
      // cancelled hide still reaches the visibility check.
      HideSheetContinuation hideSheet = new HideSheetContinuation(sheetState);
      // FailureHandler runs afterHide only if sheetState.isVisible() is false when it is called. The
      // stored speed is not touched.
      BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, hideSheet).invokeOnCompletion(new FailureHandler(sheetState, afterHide));
      return Unit.INSTANCE;
   }
}
