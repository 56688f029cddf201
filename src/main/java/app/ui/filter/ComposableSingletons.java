/*
 * Holds two shared composable lambdas that are built once when the class loads, each wrapping one
 * icon lambda with a fixed key and false as the second argument.
 */
package app.ui.filter;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons {

    // Close icon content.
    @NotNull
    public static final ComposableLambdaImpl closeButtonContent = new ComposableLambdaImpl(-360418878, false, new CloseButtonLambda());

    // Calendar icon content.
    @NotNull
    public static final ComposableLambdaImpl calendarIconContent = new ComposableLambdaImpl(31927965, false, new CalendarIconLambda());
}
