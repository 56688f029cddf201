/*
 * Holds one static composable lambda, built once at class initialization around a
 * PurchaseTestContent, with the tracked flag false. ArFragmentAction passes it into
 * PurchaseScreen.
 */
package app.devtools;

import org.jetbrains.annotations.NotNull;

public final class InternalToolsPreviewHolder {
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl previewLambda;

    static {
        PurchaseTestContent content = new PurchaseTestContent();
        previewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-284859945, false, content);
    }
}
