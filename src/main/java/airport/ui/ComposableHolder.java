/*
 * Holds one composable lambda for close-button content, built at class load from ButtonIconLambda
 * kind 0 and shared by every caller.
 */
package airport.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;

public final class ComposableHolder {
    @NotNull
    public static final ComposableLambdaImpl closeButtonContent = new ComposableLambdaImpl(2022315390, false, new ButtonIconLambda(0));
}
