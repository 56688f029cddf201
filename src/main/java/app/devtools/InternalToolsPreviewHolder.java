package app.devtools;

import org.jetbrains.annotations.NotNull;

/**
 * previewLambda wraps one PurchaseTestContent, created once during class initialization.
 */
public final class InternalToolsPreviewHolder {
    @NotNull
    public static final t1.f_2 previewLambda;

    static {
        PurchaseTestContent content = new PurchaseTestContent();
        previewLambda = new t1.f_2(-284859945, false, content);
    }
}
