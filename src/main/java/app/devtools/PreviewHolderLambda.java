/*
 * Builds one FeatureToggles at class initialization and stores it inside a static t1.f_2 with a
 * fixed key.
 */
package app.devtools;

import org.jetbrains.annotations.NotNull;

public final class PreviewHolderLambda {
    @NotNull
    public static final t1.f_2 previewLambda;

    static {
        FeatureToggles content = new FeatureToggles();
        previewLambda = new t1.f_2(-1251600238, false, content);
    }
}
