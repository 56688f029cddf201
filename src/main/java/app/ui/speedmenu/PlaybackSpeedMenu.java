package app.ui.speedmenu;

import android.os.Handler;

import com.dorvenia.planefinder.R;

import com.dorvenia.planefinder.ui.sfp.PlaybackSpeed;
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import devtools.NavigateToSpeedMenu;

import app.ui.wa_2;
import androidx.compose.material3.SheetState;

import java.util.LinkedHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l1.g4_2;
import l1.r4_2;
import l1.y0_2;
import l1.y2_2;

import mp.i0_2;

import no.p0_2;
import no.u_2;

import app.ui2.SpeedSheets;

public final class PlaybackSpeedMenu {
   public static final void ShowSpeedMenu(SingleFlightPlaybackViewModel viewModel, l1.l_2 composer, int changed) {
      l1.q_2 restartComposer = composer.q(-1026911281);
      // With bit 1 forced on, (dirty & 3) != 2 is true exactly when bit 0 of changed is set.
      int dirty = changed | 2;
      SingleFlightPlaybackViewModel speedMenuState;
      if (restartComposer.D(dirty & 1, (dirty & 3) != 2)) {
         restartComposer.x0();
         // The passed view model is kept only when bit 0 of changed is set and e0() is false.
         // Otherwise it is obtained from rememberViewModel.
         if ((changed & 1) != 0 && !restartComposer.e0()) {
            restartComposer.y();
            speedMenuState = viewModel;
         } else {
            Handler handler = SingleFlightPlaybackViewModel.handler;
            speedMenuState = SingleFlightPlaybackViewModel.Companion.rememberViewModel(restartComposer);
         }

         restartComposer.X();
         Object rememberedScope = restartComposer.g();
         l1.l_2.a_2.a empty = l1.l_2.a_2.a;
         // The coroutine scope is created only while the slot is still empty, so later runs reuse
         // the same scope.
         if (rememberedScope == empty) {
            rememberedScope = y0_2.f(EmptyCoroutineContext.INSTANCE, restartComposer);
            restartComposer.F(rememberedScope);
         }

         i0_2 scope = (i0_2)rememberedScope;
         SheetState sheetState = wa_2.g(6, restartComposer, 2);
         r4_2 followState = g4_2.b(speedMenuState.followState, restartComposer);
         r4_2 speedState = u1.d_2.b(speedMenuState.playbackSpeedView, restartComposer);
         r4_2 introState = g4_2.b(speedMenuState.introState, restartComposer);
         Number speed = (Float)speedState.getValue();
         // Each branch opens exactly one group with M, and the shared W(false) after the if closes
         // it. A branch without its M unbalances the composer.
         if (speed == null) {
            restartComposer.M(338811993);
         } else {
            restartComposer.M(338811994);
            float floatValue = speed.floatValue();
            // The speed sheet appears only while follow is on.
            if ((Boolean)followState.getValue()) {
               restartComposer.M(1116408829);
               PlaybackSpeed.Companion.getClass();
               restartComposer.M(-743101437);
               // Labels for each playback speed, keyed by its multiplier.
               no.c_2 entries = PlaybackSpeed.entries;
               int capacity = p0_2.a(u_2.n(entries, 10));
               // The computed capacity is raised to at least 16, so four speeds still get a
               // 16-slot map.
               int initialCapacity = capacity < 16 ? 16 : capacity;
               LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
               // The LinkedHashMap keeps the order of PlaybackSpeed.entries for the sheet.
               for (PlaybackSpeed playbackSpeed : (no.c_2<PlaybackSpeed>)entries) {
                  Float multiplier = playbackSpeed.value;
                  int ordinal = playbackSpeed.ordinal();
                  String label;
                  // Labels by ordinal: 0 fast, 1 standard plus default, 2 slow, 3 slowest. Any
                  // further ordinal throws.
                  if (ordinal != 0) {
                     if (ordinal != 1) {
                        if (ordinal != 2) {
                           if (ordinal != 3) {
                              throw b7.h_2.b(restartComposer, -1869682316, false);
                           }

                           restartComposer.M(-1869673096);
                           label = e3.f_2.c(restartComposer, R.string.playback_speed_slowest);
                           restartComposer.W(false);
                        } else {
                           restartComposer.M(-1869675531);
                           label = e3.f_2.c(restartComposer, R.string.playback_speed_slow);
                           restartComposer.W(false);
                        }
                     } else {
                        restartComposer.M(-1869678859);
                        // The two resource strings are joined with one space.
                        label = e3.f_2.c(restartComposer, R.string.standard) + " " + e3.f_2.c(restartComposer, R.string._default_);
                        restartComposer.W(false);
                     }
                  } else {
                     restartComposer.M(-1869681355);
                     label = e3.f_2.c(restartComposer, R.string.playback_speed_fast);
                     restartComposer.W(false);
                  }

                  // If two speeds share a multiplier, only the later label is kept.
                  map.put(multiplier, label);
               }

               restartComposer.W(false);
               // Rebuilt when the scope, sheet state or view model changes, so the handler does
               // not keep old ones.
               boolean speedChangeChanged = restartComposer.l(scope) | restartComposer.L(sheetState) | restartComposer.l(speedMenuState);
               Object rememberedSpeedChange = restartComposer.g();
               if (speedChangeChanged || rememberedSpeedChange == empty) {
                  rememberedSpeedChange = new SpeedChangeHandler(sheetState, speedMenuState, scope, 0);
                  restartComposer.F(rememberedSpeedChange);
               }

               Function1 onSpeedChange = (Function1)rememberedSpeedChange;
               // Same inputs as the speed handler, for the same reason.
               boolean dismissChanged = restartComposer.l(scope) | restartComposer.L(sheetState) | restartComposer.l(speedMenuState);
               Object rememberedDismiss = restartComposer.g();
               if (dismissChanged || rememberedDismiss == empty) {
                  rememberedDismiss = new LaunchSpeedUpdate(sheetState, speedMenuState, scope);
                  restartComposer.F(rememberedDismiss);
               }

               Function0 onDismiss = (Function0)rememberedDismiss;
               // Depends only on the view model.
               boolean stateChanged = restartComposer.l(speedMenuState);
               Object rememberedNavigate = restartComposer.g();
               if (stateChanged || rememberedNavigate == empty) {
                  rememberedNavigate = new NavigateToSpeedMenu(1, speedMenuState);
                  restartComposer.F(rememberedNavigate);
               }

               SpeedSheets.PlaybackSpeedSheet(sheetState, floatValue, map, null, onSpeedChange, onDismiss, (Function0)rememberedNavigate, restartComposer, 0);
            } else {
               restartComposer.M(1114950186);
            }

            restartComposer.W(false);
         }

         restartComposer.W(false);
         // The intro dialog does not depend on speed or follow. It shows whenever introState is
         // true, even with a null speed.
         if ((Boolean)introState.getValue()) {
            restartComposer.M(339426011);
            boolean playChanged = restartComposer.l(scope) | restartComposer.l(speedMenuState);
            Object rememberedPlay = restartComposer.g();
            if (playChanged || rememberedPlay == empty) {
               rememberedPlay = new LaunchPlayAction(scope, speedMenuState);
               restartComposer.F(rememberedPlay);
            }

            SfpDialogHost.SfpDialog((Function0)rememberedPlay, restartComposer, 0);
         } else {
            restartComposer.M(337389683);
         }

         restartComposer.W(false);
      } else {
         // On a skipped run the passed view model is kept, so the restart lambda still has one.
         restartComposer.y();
         speedMenuState = viewModel;
      }

      y2_2 recomposeScope = restartComposer.Y();
      // Nothing is registered when Y() returns null.
      if (recomposeScope != null) {
         recomposeScope.d = new SpeedMenuContent(speedMenuState, changed);
      }
   }
}
