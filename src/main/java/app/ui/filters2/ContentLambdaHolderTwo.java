package app.ui.filters2;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class ContentLambdaHolderTwo {
    @NotNull
    public static final f_2 primaryLambda;
    @NotNull
    public static final f_2 secondaryLambda;

    static {
        // Created once at class load and shared: the edit and copy icons.
        primaryLambda = new f_2(-1647562441, false, new EditIconContent());
        secondaryLambda = new f_2(149888022, false, new CopyIconContent());
    }
}
