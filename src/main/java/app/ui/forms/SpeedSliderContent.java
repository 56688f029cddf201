/*
 * Replays a stored FieldsKt.NumericEditorField call. Besides the usual field options, that call
 * takes a Number value, a change callback, a separate onAction callback and an int flags argument.
 * A caller fixes every argument when it builds the instance. Each invoke passes them back
 * unchanged, except the two changed words, which are refreshed through updateChangedFlags.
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

/**
 * Captures every argument of a NumericEditorField call so the same call can run again with only the
 * composer supplied.
 */
public final class SpeedSliderContent implements Function2 {
   public final Number speed;
   public final Function1 onSpeedChange;
   public final Modifier modifier;
   public final String label;
   public final String subtitle;
   public final boolean enabled;
   public final h2_2 keyboardOptions;
   public final g2_2 keyboardActions;
   public final x0_2 intentFactory;
   public final Function1 onAction;
   /**
    * Passed to NumericEditorField as its own argument ahead of the composer, not treated as
    * changed bits.
    */
   public final int flags;
   /**
    * First changed word. Bit 0 is ORed in before updateChangedFlags on every replay.
    */
   public final int changed;
   /**
    * Second changed word, refreshed through updateChangedFlags without adding bit 0.
    */
   public final int changed1;
   /**
    * Passed through as stored.
    */
   public final int defaultFlags;

   public SpeedSliderContent(Number speed, Function1 onSpeedChange, Modifier modifier, String label, String subtitle, boolean enabled, h2_2 keyboardOptions, g2_2 keyboardActions, x0_2 intentFactory, Function1 onAction, int flags, int changed, int changed1, int defaultFlags) {
      this.speed = speed;
      this.onSpeedChange = onSpeedChange;
      this.modifier = modifier;
      this.label = label;
      this.subtitle = subtitle;
      this.enabled = enabled;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.intentFactory = intentFactory;
      this.onAction = onAction;
      this.flags = flags;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A null or non-Integer second argument fails on the unboxing below, before
      // NumericEditorField runs.
      l1.Composer composer = (l1.Composer)p1;
      ((Integer)p2).getClass();
      int changedFlags = this.changed;
      int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      FieldsKt.NumericEditorField(this.speed, this.onSpeedChange, this.modifier, this.label, this.subtitle, this.enabled, this.keyboardOptions, this.keyboardActions, this.intentFactory, this.onAction, this.flags, composer, $changed, $changed1, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
