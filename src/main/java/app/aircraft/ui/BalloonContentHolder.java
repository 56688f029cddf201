/*
 * Holds one shared value that is created once when the class loads.
 */
package app.aircraft.ui;

import org.jetbrains.annotations.NotNull;

public final class BalloonContentHolder {

    @NotNull
    public static final t1.f_2 content = new t1.f_2(1870734531, false, new com.skydoves.balloon.compose.n_2(1));
}
