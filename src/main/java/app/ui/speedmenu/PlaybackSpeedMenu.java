/*
 * Composable that hosts the playback speed sheet and the intro dialog for a
 * SingleFlightPlaybackViewModel. It resolves the view model, remembers a coroutine scope and a
 * bottom sheet state, then collects follow, speed and intro state. When a speed is present and
 * follow is true, it labels each PlaybackSpeed and shows SpeedSheets.PlaybackSpeedSheet with
 * remembered change, dismiss and navigate callbacks. When intro is true, it shows SfpDialog.
 * SpeedMenuContent becomes the restart lambda, so recomposition calls this method again.
 */
package app.ui.speedmenu;

import android.os.Handler;

import com.dorvenia.planefinder.R;

import com.dorvenia.planefinder.ui.sfp.PlaybackSpeed;
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import app.devtools.NavigateToPostPurchase;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import java.util.LinkedHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;

import app.ui2.SpeedSheets;

public final class PlaybackSpeedMenu {
   public static final void ShowSpeedMenu(SingleFlightPlaybackViewModel viewModel, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-1026911281);
      // Bit 1 is always set, so the skip test below turns on bit 0. Changed 0 gives dirty 2, and
      // the body is skipped while getSkipping() is true. Changed 1 gives dirty 3, and the body
      // always runs.
      int dirty = changed | 2;
      SingleFlightPlaybackViewModel speedMenuState;
      if ((dirty & 3) != 2 || !restartComposer.getSkipping()) {
         restartComposer.startDefaults();
         // The passed view model is kept only when bit 0 of changed is set and getDefaultsInvalid() is false.
         // Otherwise it is obtained from rememberViewModel.
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            speedMenuState = viewModel;
         } else {
            Handler handler = SingleFlightPlaybackViewModel.Companion.getMainHandler();
            speedMenuState = SingleFlightPlaybackViewModel.Companion.current(restartComposer, 0);
         }

         restartComposer.endDefaults();
         // Remembered once and reused, so callbacks built from it stay tied to the same scope
         // across recompositions.
         Object rememberedScope = restartComposer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (rememberedScope == empty) {
            rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, restartComposer);
            restartComposer.updateRememberedValue(rememberedScope);
         }

         CoroutineScope scope = (CoroutineScope)rememberedScope;
         // The first argument true is Material3's skipPartiallyExpanded flag, so the sheet has no
         // half-open stop.
         SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, restartComposer, 6, 2);
         // Each of these three subscriptions recomposes this body when its source emits, which is
         // how the sheet and the dialog appear or go away.
         State followState = SnapshotStateKt.collectAsState(speedMenuState.getFollowState(), null, restartComposer, 0, 1);
         State speedState = LiveDataAdapterKt.observeAsState(speedMenuState.getPlaybackSpeedView(), restartComposer, 0);
         State introState = SnapshotStateKt.collectAsState(speedMenuState.getIntroState(), null, restartComposer, 0, 1);
         // A null speed, which observeAsState yields while the LiveData holds no value, shows no
         // sheet.
         Number speed = (Float)speedState.getValue();
         // Each branch opens exactly one group with startReplaceGroup, and the shared endReplaceGroup
         // after the if closes it. A branch without its start unbalances the composer.
         if (speed == null) {
            restartComposer.startReplaceGroup(338811993);
         } else {
            restartComposer.startReplaceGroup(338811994);
            float floatValue = speed.floatValue();
            if ((Boolean)followState.getValue()) {
               restartComposer.startReplaceGroup(1116408829);
               PlaybackSpeed.Companion.getClass();
               restartComposer.startReplaceGroup(-743101437);
               // Labels for each playback speed, keyed by its multiplier.
               EnumEntries entries = PlaybackSpeed.getEntries();
               // collectionSizeOrDefault returns the entry count, and mapCapacity sizes the map
               // for it. Four entries, for example, give 6.
               int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
               // Raised to at least 16, so 6 becomes 16.
               int initialCapacity = capacity < 16 ? 16 : capacity;
               LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
               for (PlaybackSpeed playbackSpeed : (EnumEntries<PlaybackSpeed>)entries) {
                  Float multiplier = playbackSpeed.value;
                  // Ordinals 0 to 3 get labels. Each has its own replace group around its
                  // stringResource calls, so composer slots line up whichever branch runs.
                  int ordinal = playbackSpeed.ordinal();
                  String label;
                  if (ordinal != 0) {
                     if (ordinal != 1) {
                        if (ordinal != 2) {
                           if (ordinal != 3) {
                              restartComposer.startReplaceGroup(-1869682316);
                              restartComposer.endReplaceGroup();
                              // An ordinal above 3 closes its group before throwing, keeping the
                              // group nesting intact.
                              throw new NoWhenBranchMatchedException();
                           }

                           restartComposer.startReplaceGroup(-1869673096);
                           label = StringResources_androidKt.stringResource(R.string.playback_speed_slowest, restartComposer, 0);
                           restartComposer.endReplaceGroup();
                        } else {
                           restartComposer.startReplaceGroup(-1869675531);
                           label = StringResources_androidKt.stringResource(R.string.playback_speed_slow, restartComposer, 0);
                           restartComposer.endReplaceGroup();
                        }
                     } else {
                        restartComposer.startReplaceGroup(-1869678859);
                        // Ordinal 1 joins two strings with a space.
                        label = StringResources_androidKt.stringResource(R.string.standard, restartComposer, 0) + " " + StringResources_androidKt.stringResource(R.string._default_, restartComposer, 0);
                        restartComposer.endReplaceGroup();
                     }
                  } else {
                     restartComposer.startReplaceGroup(-1869681355);
                     label = StringResources_androidKt.stringResource(R.string.playback_speed_fast, restartComposer, 0);
                     restartComposer.endReplaceGroup();
                  }

                  // Keyed by multiplier. Two speeds with an equal value would leave only the later
                  // label, and LinkedHashMap keeps enum order.
                  map.put(multiplier, label);
               }

               restartComposer.endReplaceGroup();
               // Each remember block reads the next slot, so these three must run in this order
               // every time. A changed scope, sheet state or view model replaces the stored
               // callback.
               boolean speedChangeChanged = restartComposer.changedInstance(scope) | restartComposer.changed(sheetState) | restartComposer.changedInstance(speedMenuState);
               Object rememberedSpeedChange = restartComposer.rememberedValue();
               if (speedChangeChanged || rememberedSpeedChange == empty) {
                  // SpeedChangeHandler kind 0 takes the sheet, the view model and the scope in
                  // this order.
                  rememberedSpeedChange = new SpeedChangeHandler(sheetState, speedMenuState, scope, 0);
                  restartComposer.updateRememberedValue(rememberedSpeedChange);
               }

               Function1 onSpeedChange = (Function1)rememberedSpeedChange;
               boolean dismissChanged = restartComposer.changedInstance(scope) | restartComposer.changed(sheetState) | restartComposer.changedInstance(speedMenuState);
               Object rememberedDismiss = restartComposer.rememberedValue();
               if (dismissChanged || rememberedDismiss == empty) {
                  rememberedDismiss = new LaunchSpeedUpdate(sheetState, speedMenuState, scope);
                  restartComposer.updateRememberedValue(rememberedDismiss);
               }

               Function0 onDismiss = (Function0)rememberedDismiss;
               // Depends on the view model alone, since NavigateToPostPurchase is given nothing
               // else.
               boolean stateChanged = restartComposer.changedInstance(speedMenuState);
               Object rememberedNavigate = restartComposer.rememberedValue();
               if (stateChanged || rememberedNavigate == empty) {
                  rememberedNavigate = new NavigateToPostPurchase(1, speedMenuState);
                  restartComposer.updateRememberedValue(rememberedNavigate);
               }

               // The sheet gets the current speed, the label map and the three callbacks. The
               // fourth argument is null.
               SpeedSheets.PlaybackSpeedSheet(sheetState, floatValue, map, null, onSpeedChange, onDismiss, (Function0)rememberedNavigate, restartComposer, 0);
            } else {
               restartComposer.startReplaceGroup(1114950186);
            }

            restartComposer.endReplaceGroup();
         }

         restartComposer.endReplaceGroup();
         // Read after the speed group is closed, so the dialog's group sits beside the sheet
         // group, not inside it.
         if ((Boolean)introState.getValue()) {
            restartComposer.startReplaceGroup(339426011);
            // Rebuilt when the scope or the view model changes. Each call of the stored action
            // launches a new coroutine.
            boolean playChanged = restartComposer.changedInstance(scope) | restartComposer.changedInstance(speedMenuState);
            Object rememberedPlay = restartComposer.rememberedValue();
            if (playChanged || rememberedPlay == empty) {
               rememberedPlay = new LaunchPlayAction(scope, speedMenuState);
               restartComposer.updateRememberedValue(rememberedPlay);
            }

            SfpDialogHostKt.SfpDialog((Function0)rememberedPlay, restartComposer, 0);
         } else {
            restartComposer.startReplaceGroup(337389683);
         }

         restartComposer.endReplaceGroup();
      } else {
         restartComposer.skipToGroupEnd();
         speedMenuState = viewModel;
      }

      // The registered lambda holds the resolved view model, which may differ from the argument,
      // so a later restart reuses it.
      ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
      // Nothing is registered when endRestartGroup() returns null.
      if (recomposeScope != null) {
         recomposeScope.updateScope(new SpeedMenuContent(speedMenuState, changed));
      }
   }
}
