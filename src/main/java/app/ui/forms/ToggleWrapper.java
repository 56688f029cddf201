/*
 * Replays FieldsKt.EditorTrailingContent for a composer with the stored texts, checked value and
 * toggle callback. invoke always passes updateChangedFlags(1) as the flags. The Integer argument
 * is only unboxed.
 */
package app.ui.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleWrapper implements Function2 {
   public final String onText;
   public final String offText;
   public final boolean isChecked;
   public final Function0 onToggle;

   public ToggleWrapper(String onText, String offText, boolean isChecked, Function0 onToggle, int changed) {
      this.onText = onText;
      this.offText = offText;
      this.isChecked = isChecked;
      this.onToggle = onToggle;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      l1.Composer composer = (l1.Composer)p1;
      ((Integer)p2).getClass();
      int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
      FieldsKt.EditorTrailingContent(this.onText, this.offText, this.isChecked, this.onToggle, composer, $changed);
      return Unit.INSTANCE;
   }
}
