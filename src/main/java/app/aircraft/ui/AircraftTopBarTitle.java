package app.aircraft.ui;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

import app.aircraft.Aircraft;

/** The detail's top bar title: the aircraft's title fades in while [visible] (the header has scrolled away). */
public final class AircraftTopBarTitle implements kotlin.jvm.functions.Function2 {
    public final AircraftPayload payload;
    public final Aircraft aircraft;
    public final boolean visible;

    public AircraftTopBarTitle(AircraftPayload aircraftPayload, Aircraft aircraft, boolean visible) {
        this.visible = visible;
        this.aircraft = aircraft;
        this.payload = aircraftPayload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Composition runs when the low two flag bits are not exactly 2, or when the composer is not
        // skipping.
        // Otherwise skipToGroupEnd() is called and nothing is emitted.
        boolean shouldCompose = (intValue & 3) != 2;
        if (shouldCompose || !composer.getSkipping()) {
            EnterTransition enter = EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(1f, 400f, null), 0f);
            ExitTransition exit = EnterExitTransitionKt.fadeOut(AnimationSpecKt.spring(1f, 400f, null), 0f);
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(823155303, true, titleContent(new AnimatedPhotoContent(this.aircraft, this.payload)), composer, 54);
            // The visible flag switches the animated photo content in and out, using the enter and
            // exit transitions built above.
            AnimatedVisibilityKt.AnimatedVisibility(this.visible, null, enter, exit, null, (Function3) content, composer, 1600512, 18);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The title as the animated block's content (the Kotlin class has no Function3 bridge). */
    private static Function3<AnimatedVisibilityScope, Composer, Integer, kotlin.Unit> titleContent(AnimatedPhotoContent title) {
        return (scope, composer, changed) -> {
            title.invoke(scope, composer, changed);
            return kotlin.Unit.INSTANCE;
        };
    }
}
