package onboarding;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class HeaderFooterHolder {
    @NotNull
    public static final f_2 headerContent;
    @NotNull
    public static final f_2 footerContent;

    static {
        // Both f_2 instances are created once, when this class is first loaded.
        headerContent = new f_2(-1312398742, false, new MaybeLaterLabel());
        footerContent = new f_2(-373093133, false, new ContinueButtonContent());
    }
}
