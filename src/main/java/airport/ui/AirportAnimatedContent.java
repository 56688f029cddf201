/*
 * Shows an airport's button-or-overview content inside an AnimatedVisibility that fades in and out
 * as the animated flag flips. The airport and flag are fixed at construction. invoke builds the
 * transitions and remembers the content lambda, then hands both to AnimatedVisibility. When
 * shouldExecute declines, the previous output is kept.
 */
package airport.ui;

import com.dorvenia.planefinder.api.models.AirportPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.ButtonOrOverviewContent;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.animation.core.AnimationSpecKt;
import app.settings.ComposeCompatKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AirportAnimatedContent implements Function2 {
    public final boolean animated;
    public final AirportPayload airport;

    public AirportAnimatedContent(
            AirportPayload airport,
            boolean animated) {
        this.animated = animated;
        this.airport = airport;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            // spring(1f, 400f, null) sets damping ratio 1, which gives no overshoot, and stiffness
            // 400. The 0f here is the starting alpha, so the content fades up from fully
            // transparent.
            EnterTransition enterTransition = EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(1f, 400f, null), 0f);
            // This uses the same spring as the enter fade and ends at alpha 0f, so the content
            // fully disappears before it leaves.
            ExitTransition exitTransition = EnterExitTransitionKt.fadeOut(AnimationSpecKt.spring(1f, 400f, null), 0f);
            // The composition keeps one ComposableLambda object under key 646120006 across
            // recompositions. Its block is refreshed with a new ButtonOrOverviewContent for the
            // current airport, so AnimatedVisibility receives a stable content argument.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(646120006, true,
                    new ButtonOrOverviewContent(1, this.airport), composer, 0);
            // Visibility follows the animated flag captured at construction. A new value needs a
            // new instance of this class.
            AnimatedVisibilityKt.AnimatedVisibility(this.animated, null, enterTransition, exitTransition, null,
                    (kotlin.jvm.functions.Function3) composableLambda, composer, 1600512, 18);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
