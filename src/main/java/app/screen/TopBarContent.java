/*
 * Top-bar content for when the change flags call for execution. It reads the current
 * MaterialColors from the composition local and clips a base modifier with that color scheme. It
 * then draws a ContentSurface whose body is a PlaybackIntroScreen lambda holding the
 * back-navigation callback. Otherwise it skips the group.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import app.ui.filters2.PlaybackIntroScreen;
import app.ui.ColorsLocal;
import app.ui.ContentSurface;
import app.ui.MaterialColors;

import composable.ComposableLambdaFactory;

import draw.Modifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import style.ColorScheme;

public final class TopBarContent implements Function2 {
    public final Function0 onNavigateBack;

    public TopBarContent(Function0 onNavigateBack) {
        this.onNavigateBack = onNavigateBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
            ColorScheme scheme = ((MaterialColors) composer.consume(ColorsLocal.current)).scheme;
            // The back callback reaches the surface only through PlaybackIntroScreen; 12582912 and
            // 126 are fixed flag values for the surface call.
            ContentSurface.surface(Modifiers.clip(Modifier.a_2.b, scheme), null, 0L, 0L, 0.0F, 0.0F, null, ComposableLambdaFactory.remember(-1051088731, true, new PlaybackIntroScreen(this.onNavigateBack), composer), composer, 12582912, 126);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
