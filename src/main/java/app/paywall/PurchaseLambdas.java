/*
 * Builds two composable lambdas once, during static initialization. loadingLambda wraps
 * ContentLambdas(1), and closeLambda wraps CloseButtonContent, which ErrorDialogContent uses.
 */
package app.paywall;

import app.common.ContentLambdas;

import org.jetbrains.annotations.NotNull;

public final class PurchaseLambdas {
    @NotNull
    public static final t1.f_2 closeLambda;
    @NotNull
    public static final t1.f_2 loadingLambda;

    static {
        ContentLambdas loadingContent = new ContentLambdas(1);
        loadingLambda = new t1.f_2(-652513820, false, loadingContent);
        CloseButtonContent closeContent = new CloseButtonContent();
        closeLambda = new t1.f_2(-486493884, false, closeContent);
    }
}
