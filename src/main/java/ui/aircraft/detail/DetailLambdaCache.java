/*
 * Creates five ComposableLambdaImpl instances once, in the static initializer, and shares them as
 * constants. Each wraps one content function under its own fixed integer key, with false as the
 * second argument. The five are DepartureIconContent, ArrivalIconContent, PlaceholderIconLambda,
 * IconOrCloseLambda and the row from MoreButtonRowKt.
 */
package ui.aircraft.detail;

import org.jetbrains.annotations.NotNull;

public final class DetailLambdaCache {
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl fourthLambda;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl fifthLambda;

    static {
        firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-720715643, false, new DepartureIconContent());
        secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1632142598, false, new ArrivalIconContent());
        thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-838352412, false, new PlaceholderIconLambda());
        // Variant 0 selects the ic_ar drawable branch of IconOrCloseLambda; any other value would
        // select the close icon.
        fourthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1514505829, false, new IconOrCloseLambda(0));
        fifthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1698825214, false, MoreButtonRowKt.getMoreButtonRow());
    }
}
