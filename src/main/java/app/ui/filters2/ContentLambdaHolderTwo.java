/*
 * Keeps two composable lambdas that draw the edit icon and the copy icon; because they are static
 * finals created at class load, callers get the same lambda object on every composition.
 */
package app.ui.filters2;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ContentLambdaHolderTwo {
    @NotNull
    public static final ComposableLambdaImpl primaryLambda;
    @NotNull
    public static final ComposableLambdaImpl secondaryLambda;

    static {
        primaryLambda = new ComposableLambdaImpl(-1647562441, false, new EditIconContent());
        secondaryLambda = new ComposableLambdaImpl(149888022, false, new CopyIconContent());
    }
}
