package app.devtools;

import org.jetbrains.annotations.NotNull;

/**
 * previewLambda is built once, when this class is initialized.
 */
public final class PreviewHolder {
    @NotNull
    public static final t1.f_2 previewLambda;

    static {
        NotificationPreviewsContent content = new NotificationPreviewsContent();
        previewLambda = new t1.f_2(-373081947, false, content);
    }
}
