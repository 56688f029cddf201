/*
 * Holds one static f_2, built once at class load around PreviewLambda(1).
 */
package onboarding;

import app.flights.PreviewLambda;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class LoadingContentHolder {
    @NotNull
    public static final f_2 loadingContent = new f_2(-841379865, false, new PreviewLambda(1));
}
