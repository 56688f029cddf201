package app.ar2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import l1.g4_2;
import l1.w1_2;
import l1.y2_2;

import v.v1_2;

public final class AnimatedBannerKt {
   /**
    * Shows the banner from shownState, not from visible directly. This method never writes either
    * flag; only the effect built below receives them.
    */
   public static final void AnimatedBanner(boolean visible, Modifier modifier, l1.l_2 composer, int changed) {
      l1.q_2 group = composer.q(-1148959559);
      // Bit 4 or 2 marks whether visible differs from the last call, and 32 or 16 does the same
      // for modifier. The caller's bits are kept. Example: visible changed and modifier same gives
      // 4|16 = 20.
      int dirty = (group.d(visible) ? 4 : 2) | changed | (group.L(modifier) ? 32 : 16);
      // (dirty & 19) == 18 only when bit 0 is clear and both the 2 and 16 "unchanged" bits are
      // set.
      if (group.D(dirty & 1, (dirty & 19) != 18)) {
         Object cached = group.g();
         Object empty = l1.l_2.a_2.a;
         Object remembered = cached;
         if (cached == empty) {
            remembered = g4_2.f(Boolean.FALSE);
            group.F(remembered);
         }

         w1_2 pendingState = (w1_2)remembered;
         // Remembered slots are read in call order, so these two reads must keep their order and
         // count.
         cached = group.g();
         remembered = cached;
         if (cached == empty) {
            remembered = g4_2.f(Boolean.FALSE);
            group.F(remembered);
         }

         w1_2 shownState = (w1_2)remembered;
         // The effect is recreated whenever the visible flag changed since the last composition.
         boolean keyChanged = true;
         // 14 masks the visible bits; only the value 4 means visible changed.
         if ((dirty & 14) != 4) {
            keyChanged = false;
         }

         cached = group.g();
         if (keyChanged || cached == empty) {
            cached = new PlayPauseIndicatorEffect(visible, pendingState, shownState, null);
            group.F(cached);
         }

         l1.y0_2.e(visible, (Function2)cached, group);
         // dirty & 112 forwards only the modifier bits.
         androidx.compose.animation.d_2.b((Boolean)shownState.getValue(), modifier, v1_2.a, v.y0_2.e(w.o_2.d(500, 0, null, 6), 2).b(v.y0_2.g(w.o_2.d(1000, 0, null, 6), 0.0F, 6)), null, t1.g_2.c(28590993, true, new PlayPauseIconContent(visible), group), group, dirty & 112 | 199680, 16);
      } else {
         group.y();
      }

      y2_2 scope = group.Y();
      if (scope != null) {
         // Passes the caller's changed value rather than dirty.
         scope.d = new AnimatedBannerUpdate(visible, modifier, changed);
      }

   }
}
