/*
 * Shows a banner tied to a visible flag. AnimatedBanner remembers two boolean states, both
 * starting false. It passes them and the flag to a PlayPauseIndicatorEffect that runs under
 * LaunchedEffect keyed on the flag. PlayPauseIconContent is shown only while the second state is
 * true. The restart scope calls it again with the same arguments through AnimatedBannerUpdate.
 */
package app.ar2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.animation.EnterTransition;

public final class AnimatedBannerKt {
   public static final void AnimatedBanner(boolean visible, Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
      androidx.compose.runtime.Composer group = composer.startRestartGroup(-1148959559);
      // Bits 4 or 2 record whether visible changed, and bits 32 or 16 whether modifier changed.
      // Example: neither changed and caller flags 0 gives 2|16 = 18, and dirty & 19 (16|2|1) is
      // 18, so shouldExecute gets false as its second argument.
      int dirty = (group.changed(visible) ? 4 : 2) | changed | (group.changed(modifier) ? 32 : 16);
      if (app.settings.ComposeCompatKt.shouldExecute(group, dirty & 1, (dirty & 19) != 18)) {
         // Remembered values are read back in slot order, so pendingState must be read before
         // shownState on every composition; swapping the reads would swap the two states.
         Object cached = group.rememberedValue();
         Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         Object remembered = cached;
         if (cached == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            group.updateRememberedValue(remembered);
         }

         MutableState pendingState = (MutableState)remembered;
         cached = group.rememberedValue();
         remembered = cached;
         if (cached == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            group.updateRememberedValue(remembered);
         }

         MutableState shownState = (MutableState)remembered;
         // The effect is recreated whenever the visible flag changed since the last composition.
         boolean keyChanged = true;
         // dirty & 14 keeps only the visible-flag bits, and 4 in that range marks a changed flag.
         if ((dirty & 14) != 4) {
            keyChanged = false;
         }

         cached = group.rememberedValue();
         if (keyChanged || cached == empty) {
            cached = new PlayPauseIndicatorEffect(visible, pendingState, shownState, null);
            group.updateRememberedValue(cached);
         }

         androidx.compose.runtime.EffectsKt.LaunchedEffect(visible, (Function2)cached, group, dirty & 14);
         // There is no enter transition, so the banner appears at once. On exit it fades to alpha
         // 0 over 500 ms and scales out over 1000 ms, both with FastOutSlowIn easing.
         androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility((Boolean)shownState.getValue(), modifier, EnterTransition.Companion.getNone(), androidx.compose.animation.EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.tween(500, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F).plus(AnimatedBannerCalls.scaleOut(androidx.compose.animation.core.AnimationSpecKt.tween(1000, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()))), null, (kotlin.jvm.functions.Function3)androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(28590993, true, new PlayPauseIconContent(visible), group, 54), group, dirty & 112 | 199680, 16);
      } else {
         group.skipToGroupEnd();
      }

      ScopeUpdateScope scope = group.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new AnimatedBannerUpdate(visible, modifier, changed));
      }

   }
}
