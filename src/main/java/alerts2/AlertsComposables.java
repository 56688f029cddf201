/*
 * Builds two t1.f_2 values once, during class initialization, each around a new icon lambda with
 * its own integer key and false.
 */
package alerts2;

import org.jetbrains.annotations.NotNull;

public final class AlertsComposables {
    @NotNull
    public static final t1.f_2 alertsScreenContent;
    @NotNull
    public static final t1.f_2 alertDetailContent;
    static {
        SettingsIconContent settingsIcon = new SettingsIconContent();
        // alertsScreenContent wraps the settings cog lambda, SettingsIconContent.
        alertsScreenContent = new t1.f_2(-120402282, false, settingsIcon);
        AlertDetailIconContent detailIcon = new AlertDetailIconContent();
        alertDetailContent = new t1.f_2(-1165281161, false, detailIcon);
    }
}
