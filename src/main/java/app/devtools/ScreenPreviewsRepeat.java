/*
 * Re-invokes ScreenPreviewsScreen with the captured flags after setting the lowest bit, so a
 * captured 0 becomes 1 and a captured 2 becomes 3 before updateChangedFlags runs. The changed
 * argument passed to invoke is not read.
 */
package app.devtools;

import com.dorvenia.planefinder.ui.settings.internal.ScreenPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenPreviewsRepeat implements Function2 {
    public final int changed;

    public ScreenPreviewsRepeat(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ScreenPreviewsScreenKt.ScreenPreviewsScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
