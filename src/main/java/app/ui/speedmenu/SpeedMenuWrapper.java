/*
 * Composable lambda with two behaviours chosen by constructor. The Function0 constructor sets kind
 * 0, the Function2 constructor sets kind 1, and invoke casts the single content field back. Kind 0
 * wraps an SfpContentLambda around the dismiss callback and hands it to nh_2.a with a modifier
 * built from the extra-large shape. Kind 1 forwards the inner lambda to mi_2.c.
 */
package app.ui.speedmenu;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import app.ui.mi_2;
import app.ui.nh_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class SpeedMenuWrapper implements Function2 {
   public final int kind;
   public final mo.d_2 content;

   public SpeedMenuWrapper(int changed, Function2 content) {
      this.kind = 1;
      this.content = content;
   }

   public SpeedMenuWrapper(Function0 content) {
      this.kind = 0;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      mo.d_2 content = this.content;
      switch (kind) {
         case 0: {
            Function0 onDismiss = (Function0)content;
            l1.l_2 composer = (l1.l_2)p1;
            int changed = (Integer)p2;
            // Kind 0 composes only when composer.D returns true. Otherwise it calls composer.y
            // instead.
            if (composer.D(changed & 1, (changed & 3) != 2)) {
               // The shape is read from LocalShapes on every run, so it follows whatever value is
               // provided there.
               m0.a_2 shape = ((Shapes)composer.p(ShapesKt.getLocalShapes())).getExtraLarge();
               nh_2.a(d2.h_2.a(Modifier.a_2.b, shape), null, 0L, 0L, 0.0F, 0.0F, null, t1.g_2.c(1617158121, true, new SfpContentLambda(0, onDismiss), composer), composer, 12582912, 126);
            } else {
               composer.y();
            }

            return Unit.INSTANCE;
         }
         default: {
            Function2 inner = (Function2)content;
            l1.l_2 composer = (l1.l_2)p1;
            ((Integer)p2).getClass();
            // Kind 1 has no skip check and always passes z2_2.a(1) as flags.
            mi_2.c(inner, composer, z2_2.a(1));
            return Unit.INSTANCE;
         }
      }
   }
}
