package onboarding;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class EmptyContentHolder {
    @NotNull
    public static final f_2 emptyContent;

    static {
        // Created once at class load and then shared by every reader.
        emptyContent = new f_2(1486522988, false, new ContinueButtonContentAlt());
    }
}
