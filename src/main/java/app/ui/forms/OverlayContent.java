/*
 * Stores every argument of one FieldsKt.EditorTextField call so that the call can be replayed
 * later with only a composer and an Integer supplied. The constructor computes nothing. invoke
 * forwards the stored values unchanged, except the changed flags, and returns Unit.
 */
package app.ui.forms;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import n0.g2_2;
import n0.h2_2;

import o3.x0_2;

public final class OverlayContent implements Function2 {
   public final String title;
   public final Function1 onClick;
   public final Modifier modifier;
   public final String label;
   public final String subtitle;
   public final boolean enabled;
   public final h2_2 keyboardOptions;
   public final g2_2 keyboardActions;
   public final x0_2 intentFactory;
   /**
    * Changed flags from the original call. invoke ORs in bit 0 and runs the result through
    * updateChangedFlags rather than passing it raw.
    */
   public final int changed;
   /**
    * Handed to EditorTextField exactly as stored, with no flag update.
    */
   public final int defaultFlags;

   public OverlayContent(String title, Function1 onClick, Modifier modifier, String label, String subtitle, boolean enabled, h2_2 keyboardOptions, g2_2 keyboardActions, x0_2 intentFactory, int changed, int defaultFlags) {
      this.title = title;
      this.onClick = onClick;
      this.modifier = modifier;
      this.label = label;
      this.subtitle = subtitle;
      this.enabled = enabled;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.intentFactory = intentFactory;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      l1.Composer composer = (l1.Composer)p1;
      ((Integer)p2).getClass();
      // The Integer argument is only checked and never read. The new flags come from the stored
      // bits with bit 0 added, so changed 4 becomes 5 before updateChangedFlags.
      int changedFlags = this.changed;
      int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      FieldsKt.EditorTextField(this.title, this.onClick, this.modifier, this.label, this.subtitle, this.enabled, this.keyboardOptions, this.keyboardActions, this.intentFactory, composer, $changed, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
