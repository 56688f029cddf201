/*
 * Captures every argument of one AirportDetailContent call and makes that same call again each
 * time it is invoked with a Composer; the second invoke argument is not read.
 */
package airport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvenia.planefinder.api.models.AirportPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.map2.MarkerSheetViewModel;

public final class AirportDetailLambda2 implements Function2 {
   public final boolean isVisible;
   public final MarkerSheetViewModel skyCondition;
   public final AirportPayload airport;
   public final Function1 onDismiss;
   public final boolean isExpanded;
   public final Function2 content;
   public final Function3 navigator;
   public final Function1 onSelect;
   /**
    * Changed-flags mask from the caller; invoke ORs in the low bit and passes the result through
    * updateChangedFlags, e.g. 4 becomes 5 before that call.
    */
   public final int flags;

   /**
    * Parameters arrive in a different order from the fields and from the AirportDetailContent
    * call; each is stored under its matching field.
    */
   public AirportDetailLambda2(boolean isVisible, AirportPayload airport, boolean isExpanded, Function3 navigator, Function2 content, Function1 onSelect, Function1 onDismiss, MarkerSheetViewModel skyCondition, int flags) {
      this.isVisible = isVisible;
      this.airport = airport;
      this.isExpanded = isExpanded;
      this.navigator = navigator;
      this.content = content;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.skyCondition = skyCondition;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      AirportPayload airport = this.airport;
      boolean expanded = this.isExpanded;
      Function3 navigator = this.navigator;
      Function2 content = this.content;
      Function1 onSelect = this.onSelect;
      // Arguments go in the order isVisible, airport, expanded, navigator, content, onSelect,
      // onDismiss, skyCondition, then null, the Composer, the mask and a fixed 256.
      AirportDetailScreenKt.AirportDetailContent(this.isVisible, airport, expanded,  navigator, content, onSelect, this.onDismiss, this.skyCondition, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 256);
      Unit result = Unit.INSTANCE;
      return result;
   }
}
