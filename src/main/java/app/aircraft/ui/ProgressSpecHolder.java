/*
 * Builds one 10000 ms linear tween with no delay when the class loads and shares it. An int
 * animating from 0 to 100 reaches about 50 after 5000 ms.
 */
package app.aircraft.ui;

import org.jetbrains.annotations.NotNull;

import androidx.compose.animation.core.TweenSpec;

public final class ProgressSpecHolder {

    @NotNull
    public static final TweenSpec<java.lang.Integer> progressSpec;

    static {
        TweenSpec<java.lang.Integer> spec = androidx.compose.animation.core.AnimationSpecKt.tween(10000, 0, androidx.compose.animation.core.EasingKt.getLinearEasing());
        progressSpec = spec;
    }
}
