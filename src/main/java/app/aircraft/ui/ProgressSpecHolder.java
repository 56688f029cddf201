package app.aircraft.ui;

import org.jetbrains.annotations.NotNull;

import w.y2_2;

public final class ProgressSpecHolder {

    @NotNull
    public static final y2_2<java.lang.Integer> progressSpec;

    static {
        // Created once at class load and shared by every reader, including
        // ProgressIndicatorContent.
        y2_2<java.lang.Integer> spec = w.o_2.d(10000, 0, w.o0_2.d, 2);
        progressSpec = spec;
    }
}
