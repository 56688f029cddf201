/*
 * One-argument callback with two behaviours chosen by kind. Its three Object fields hold different
 * types for each kind, as the casts in invoke show. Kind 0 is the speed picker callback. It
 * launches HideSheetContinuation, chains a FailureHandler that turns off follow mode once the
 * sheet is hidden, and stores the picked speed. Any other kind builds a SwipeToDismissBoxState
 * from its argument.
 */
package app.ui.speedmenu;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.ui.unit.Density;
import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class SpeedChangeHandler implements Function1 {
   public final int kind;
   public final Object playerState;
   public final Object scope;
   public final Object callbacks;

   public SpeedChangeHandler(Object playerState, Object scope, Object callbacks, int kind) {
      this.kind = kind;
      this.playerState = playerState;
      this.scope = scope;
      this.callbacks = callbacks;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0: {
            SheetState sheetState = (SheetState)this.playerState;
            SingleFlightPlaybackViewModel viewModel = (SingleFlightPlaybackViewModel)this.scope;
            CoroutineScope coroutineScope = (CoroutineScope)this.callbacks;
            Float speed = (Float)p1;
            // A null speed fails here with NullPointerException before any coroutine is launched.
            speed.getClass();
            DismissAction dismissAction = new DismissAction(viewModel);
            // Hide the sheet, then apply the follow reset once the hide completes.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideSheetContinuation(sheetState)).invokeOnCompletion(new FailureHandler(sheetState, dismissAction));
            // launch does not wait for the hide, so the new speed is stored at once rather than
            // after the sheet closes.
            viewModel.getPlaybackSpeed().setValue(speed);
            return Unit.INSTANCE;
         }
         default: {
            // Here the fields hold a host and two callbacks, and the argument is handed on to SwipeToDismissBoxState
            // unchanged.
            Density host = (Density)this.playerState;
            Function1 firstCallback = (Function1)this.scope;
            Function1 secondCallback = (Function1)this.callbacks;
            SwipeToDismissBoxValue sheetScope = (SwipeToDismissBoxValue)p1;
            // A new state is built on each call. Nothing is cached here.
            return new SwipeToDismissBoxState(sheetScope, host, firstCallback, secondCallback);
         }
      }
   }
}
