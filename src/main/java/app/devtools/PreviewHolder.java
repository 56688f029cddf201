/*
 * Holds one static composable lambda wrapping a NotificationPreviewsContent, built once at class
 * initialization with a fixed key and the tracked flag false.
 */
package app.devtools;

import org.jetbrains.annotations.NotNull;

public final class PreviewHolder {
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl previewLambda;

    static {
        NotificationPreviewsContent content = new NotificationPreviewsContent();
        previewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-373081947, false, content);
    }
}
