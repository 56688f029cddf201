/*
 * Holds one shared composable lambda, built once at class load from a body content object, with a
 * fixed key and tracking off.
 */
package app.airport.board;

import org.jetbrains.annotations.NotNull;

import t1.ComposableLambda;

public final class EmptyStateComposables {
    @NotNull
    public static final ComposableLambda content;

    static {
        lj.ComposeBodyLambda bodyLambda = new lj.ComposeBodyLambda(1);
        content = new ComposableLambda(490951353, false, bodyLambda);
    }
}
