/*
 * Zero-argument callback that calls a stored one-argument function with a value chosen by
 * actionKind. Kind 0 sends an empty string, and any other kind sends
 * TimelineAction.TimelineFlightInfoData.
 */
package app.ui.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import purchase.TimelineAction;

public final class SwitchActionCallback implements Function0 {
   public final int actionKind;
   public final Function1 action;

   public SwitchActionCallback(int actionKind, Function1 action) {
      this.actionKind = actionKind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      int kind = this.actionKind;
      Function1 target = this.action;
      switch (kind) {
         case 0:
            // Clears the value by passing an empty string.
            target.invoke("");
            return Unit.INSTANCE;
         default:
            // Every kind other than 0 lands here, so kinds 1 and 7 behave alike.
            target.invoke(TimelineAction.TimelineFlightInfoData);
            return Unit.INSTANCE;
      }
   }
}
