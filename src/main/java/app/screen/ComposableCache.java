/*
 * Holds a single shared Compose lambda that draws the timezone icon. It is built once when the
 * class loads, so every caller reuses the same instance.
 */
package app.screen;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableCache {
    @NotNull
    public static final ComposableLambdaImpl cachedLambda;

    static {
        TimezoneIconLambda timezoneIcon = new TimezoneIconLambda();
        cachedLambda = new ComposableLambdaImpl(-67493773, false, timezoneIcon);
    }
}
