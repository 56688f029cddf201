/*
 * Creates two shared composable lambdas at class load, one around SearchBarLambda and one around
 * SettingsLambda, each under its own fixed key.
 */
package app.screen;

import app.settings.SettingsLambda;

import composable.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class SearchLambdas {
    @NotNull
    public static final ComposableLambda searchBarLambda;
    @NotNull
    public static final ComposableLambda settingsLambda;

    static {
        // Variant 0 is required here, since any other value makes the lambda act as the
        // sheet-state saver.
        SearchBarLambda searchBarContent = new SearchBarLambda(0);
        searchBarLambda = new ComposableLambda(-971885822, false, searchBarContent);
        SettingsLambda settingsContent = new SettingsLambda();
        settingsLambda = new ComposableLambda(338887723, false, settingsContent);
    }
}
