/*
 * Holds one shared composable lambda, built once at class load, that wraps a CameraUpdate instance
 * under a fixed key.
 */
package app.screen;

import composable.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class EmptyStateLambdas {
    @NotNull
    public static final ComposableLambda emptyStateLambda;

    static {
        CameraUpdate emptyStateContent = new CameraUpdate();
        emptyStateLambda = new ComposableLambda(2109712779, false, emptyStateContent);
    }
}
