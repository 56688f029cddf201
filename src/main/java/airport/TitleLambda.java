/*
 * Holds a title, a Modifier and two flag ints, and on each invoke with a Composer calls
 * DisplayText with them.
 */
package airport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleLambda implements Function2 {
   public final String title;
   public final Modifier modifier;
   public final int changed;
   public final int defaultFlags;

   public TitleLambda(int changed, int defaultFlags, Modifier modifier, String title) {
      this.title = title;
      this.modifier = modifier;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      // DisplayText takes the mask first and the Composer last; changed gets its low bit set
      // before updateChangedFlags, e.g. 6 becomes 7, while defaultFlags passes through as is.
      AirportComposablesKt.DisplayText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags, this.modifier, this.title, composer);
      Unit result = Unit.INSTANCE;
      return result;
   }
}
