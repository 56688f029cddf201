/*
 * Composable body that shows FieldsKt.EditorTrailingContent for the on and off texts. Its checked
 * value is read from enabledState on each run. Its click handler is a remembered
 * SwitchActionCallback of kind 0, so a click calls isEnabled with an empty string.
 */
package app.ui.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class ToggleContent implements Function2 {
   public final String onText;
   public final String offText;
   public final Function1 isEnabled;
   public final MutableState enabledState;

   public ToggleContent(String onText, String offText, Function1 isEnabled, MutableState enabledState) {
      this.onText = onText;
      this.offText = offText;
      this.isEnabled = isEnabled;
      this.enabledState = enabledState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      l1.Composer composer = (l1.Composer)p1;
      int changed = (Integer)p2;
      // The body runs only when composer.D accepts these flag bits. Otherwise composer.skipToGroupEnd() is
      // called and nothing is drawn.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Reading the state here ties this body to it, so a new value recomposes the body. A null
         // value fails on the Boolean unboxing.
         boolean enabled = (Boolean)this.enabledState.getValue();
         Function1 callback = this.isEnabled;
         // Compose consumes slots in call order, so changed and rememberedValue must keep this
         // order on every run.
         boolean callbackChanged = composer.changed(callback);
         Object remembered = composer.rememberedValue();
         // Recreate the click callback only when the target function changes.
         if (callbackChanged || remembered == l1.Composer.Companion.getEmpty()) {
            remembered = new SwitchActionCallback(0, callback);
            composer.updateRememberedValue(remembered);
         }

         FieldsKt.EditorTrailingContent(this.onText, this.offText, enabled, (Function0)remembered, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
