/*
 * Builds two shared t1.f_2 instances at class load, one wrapping ShareMapLambda variant 0 and one
 * wrapping SettingsContentLambda(1), each under a fixed integer key.
 */
package ui.aircraft.detail;

import org.jetbrains.annotations.NotNull;

import settings.SettingsContentLambda;

public final class FleetChartLambdaCache {
    @NotNull
    public static final t1.f_2 chartLambda;
    @NotNull
    public static final t1.f_2 chartLambdaAlt;

    static {
        chartLambda = new t1.f_2(131869537, false,
                new ShareMapLambda(0));
        chartLambdaAlt =  new t1.f_2(-919257704,
                false, new SettingsContentLambda(1));
    }
}
