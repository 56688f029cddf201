package ui.aircraft.detail;

import org.jetbrains.annotations.NotNull;

/**
 * Each holder is created once during class initialisation and shared by every caller. The five
 * numeric keys are all distinct, and every holder passes false.
 */
public final class DetailLambdaCache {
    @NotNull
    public static final t1.f_2 firstLambda;
    @NotNull
    public static final t1.f_2 secondLambda;
    @NotNull
    public static final t1.f_2 thirdLambda;
    @NotNull
    public static final t1.f_2 fourthLambda;
    @NotNull
    public static final t1.f_2 fifthLambda;

    static {
        firstLambda = new t1.f_2(-720715643, false, new DepartureIconContent());
        secondLambda = new t1.f_2(1632142598, false, new ArrivalIconContent());
        thirdLambda = new t1.f_2(-838352412, false, new PlaceholderIconLambda());
        fourthLambda = new t1.f_2(1514505829, false, new IconOrCloseLambda(0));
        fifthLambda = new t1.f_2(1698825214, false, new MoreButtonRow());
    }
}
