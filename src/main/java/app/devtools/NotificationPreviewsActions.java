/*
 * Composable wrapper that renders NotificationPreviewsScaffold with two Function0 callbacks
 * captured at construction. The changed argument is not read: the flags come from
 * updateChangedFlags applied to the fixed value 55, and the int constructor argument is not
 * stored.
 */
package app.devtools;

import com.dorvenia.planefinder.ui.settings.internal.NotificationPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotificationPreviewsActions implements Function2 {
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public NotificationPreviewsActions(Function0 onPrimary, Function0 onSecondary, int flags) {
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
        NotificationPreviewsScreenKt.NotificationPreviewsScaffold(this.onPrimary, this.onSecondary, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
