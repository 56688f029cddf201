/*
 * Replays SfpWatermarkKt.Caption with the stored modifier for a composer. The flags always come
 * from z2_2.a(7), and the Integer argument is only unboxed.
 */
package app.ui.speedmenu;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class ModifierContent implements Function2 {
   public final Modifier modifier;

   public ModifierContent(Modifier modifier, int changed) {
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      l1.l_2 composer = (l1.l_2)p1;
      ((Integer)p2).getClass();
      int $changed = z2_2.a(7);
      SfpWatermarkKt.Caption(this.modifier, composer, $changed);
      return Unit.INSTANCE;
   }
}
