/*
 * Holds one ComposableLambdaImpl wrapping ContinueButtonContentAlt, created once by the static
 * initializer when the class loads.
 */
package onboarding;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class EmptyContentHolder {
    @NotNull
    public static final ComposableLambdaImpl emptyContent;

    static {
        emptyContent = new ComposableLambdaImpl(1486522988, false, new ContinueButtonContentAlt());
    }
}
