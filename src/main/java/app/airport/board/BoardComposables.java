package app.airport.board;

import org.jetbrains.annotations.NotNull;

import t1.ComposableLambda;

/**
 * Composable lambdas built once at class load, so every composition reuses the same instances.
 */
public final class BoardComposables {
    @NotNull
    public static final ComposableLambda livePosition;
    @NotNull
    public static final ComposableLambda timeline;
    @NotNull
    public static final ComposableLambda myFlights;

    static {
        LivePositionButton livePositionButton = new LivePositionButton();
        // Each lambda is created with its own fixed integer key.
        livePosition = new ComposableLambda(-1284138238, false, livePositionButton);
        TimelineButton timelineButton = new TimelineButton();
        timeline = new ComposableLambda(617107161, false, timelineButton);
        MyFlightsButton myFlightsButton = new MyFlightsButton();
        myFlights = new ComposableLambda(2115095915, false, myFlightsButton);
    }
}
