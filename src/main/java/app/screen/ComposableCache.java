package app.screen;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class ComposableCache {
    @NotNull
    public static final f_2 cachedLambda;

    static {
        // Built once when the class loads, so every use shares this instance.
        TimezoneIconLambda timezoneIcon = new TimezoneIconLambda();
        cachedLambda = new f_2(-67493773, false, timezoneIcon);
    }
}
