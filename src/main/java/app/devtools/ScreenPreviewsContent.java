/*
 * Composable wrapper that renders ScreenPreviewsScaffold with three composable slots and two
 * callbacks, all captured at construction. It sends two flag values: updateChangedFlags(1) as the
 * first, and the captured changed value unaltered as the second.
 */
package app.devtools;

import com.dorvenia.planefinder.ui.settings.internal.ScreenPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenPreviewsContent implements Function2 {
    public final int changed;
    public final Function2 footerContent;
    public final Function2 headerContent;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function2 screenContent;

    /**
     * Arguments are forwarded in constructor order: screen, header, dismiss, footer, then back.
     * The flags int is not stored.
     */
    public ScreenPreviewsContent(Function2 screenContent, Function2 headerContent, Function0 onDismiss, Function2 footerContent, Function0 onBack, int flags, int changed) {
        this.screenContent = screenContent;
        this.headerContent = headerContent;
        this.onDismiss = onDismiss;
        this.footerContent = footerContent;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // changedArg is not read, so each invoke renders with the same inputs.
        ScreenPreviewsScreenKt.ScreenPreviewsScaffold(this.screenContent, this.headerContent, this.onDismiss, this.footerContent, this.onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.changed);
        return Unit.INSTANCE;
    }
}
