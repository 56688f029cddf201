/*
 * Re-invokes NotificationPreviewsScreen with the flags captured at construction, setting the
 * lowest bit before updateChangedFlags. For example, a captured 4 is sent as 5 and a captured 1
 * stays 1. The changed argument passed to invoke is not read.
 */
package app.devtools;

import com.dorvenia.planefinder.ui.settings.internal.NotificationPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationPreviewsRepeat implements Function2 {
    public final int changed;

    public NotificationPreviewsRepeat(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        NotificationPreviewsScreenKt.NotificationPreviewsScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
