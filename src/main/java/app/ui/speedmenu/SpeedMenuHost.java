/*
 * Replays SfpDialogHost.SfpDialog with a stored dismiss callback for a composer. The stored flags
 * get bit 0 ORed in and pass through z2_2.a before the call. The Integer argument is only unboxed.
 */
package app.ui.speedmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class SpeedMenuHost implements Function2 {
   public final Function0 onDismiss;
   public final int flags;

   public SpeedMenuHost(int flags, Function0 onDismiss) {
      this.onDismiss = onDismiss;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      l1.l_2 composer = (l1.l_2)p1;
      ((Integer)p2).getClass();
      int $changed = z2_2.a(this.flags | 1);
      SfpDialogHost.SfpDialog(this.onDismiss, composer, $changed);
      return Unit.INSTANCE;
   }
}
