package app.ui.speedmenu;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import app.ui.uh_2;
import app.ui.vh_2;
import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mp.i0_2;

/**
 * kind decides what the three Object fields hold. Any kind other than 0 takes the default branch.
 */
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
            // In kind 0 the field named scope holds the view model and callbacks holds the
            // coroutine scope.
            SheetState sheetState = (SheetState)this.playerState;
            SingleFlightPlaybackViewModel viewModel = (SingleFlightPlaybackViewModel)this.scope;
            i0_2 coroutineScope = (i0_2)this.callbacks;
            Float speed = (Float)p1;
            // A null speed throws here, before the sheet is hidden or the speed is stored.
            speed.getClass();
            DismissAction dismissAction = new DismissAction(viewModel);
            // Hide the sheet, then apply the follow reset once the hide completes.
            mp.f_2.c(coroutineScope, null, null, new HideSheetContinuation(sheetState, null), 3).M(new FailureHandler(sheetState, dismissAction));
            // Stored at once, without waiting for the hide job to finish.
            viewModel.playbackSpeed.l(speed);
            return Unit.INSTANCE;
         }
         default: {
            // Here the fields hold a host and two callbacks, and the argument is handed on to uh_2
            // unchanged.
            x3.e_2 host = (x3.e_2)this.playerState;
            Function1 firstCallback = (Function1)this.scope;
            Function1 secondCallback = (Function1)this.callbacks;
            vh_2 sheetScope = (vh_2)p1;
            return new uh_2(sheetScope, host, firstCallback, secondCallback);
         }
      }
   }
}
