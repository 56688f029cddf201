package onboarding;

import org.jetbrains.annotations.NotNull;

import app.ui.speedmenu.ButtonContent;

import t1.f_2;

/**
 * Holds one f_2, built once at class load, that wraps ButtonContent(1).
 */
public final class ContentHolder {
    @NotNull
    public static final f_2 content = new f_2(813260544, false, new ButtonContent(1));
}
