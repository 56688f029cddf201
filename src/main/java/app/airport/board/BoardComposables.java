/*
 * Holds three shared composable lambdas, for the live position, timeline and my flights buttons.
 * They are built once when the class is initialised and reused by every caller.
 */
package app.airport.board;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class BoardComposables {
    @NotNull
    public static final ComposableLambdaImpl livePosition;
    @NotNull
    public static final ComposableLambdaImpl timeline;
    @NotNull
    public static final ComposableLambdaImpl myFlights;

    static {
        LivePositionButton livePositionButton = new LivePositionButton();
        // Each wrapper gets its own fixed integer key, has tracking set to false, and wraps a
        // button object created just before it.
        livePosition = new ComposableLambdaImpl(-1284138238, false, livePositionButton);
        TimelineButton timelineButton = new TimelineButton();
        timeline = new ComposableLambdaImpl(617107161, false, timelineButton);
        MyFlightsButton myFlightsButton = new MyFlightsButton();
        myFlights = new ComposableLambdaImpl(2115095915, false, myFlightsButton);
    }
}
