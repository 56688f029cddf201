package app.ui.filters2;

import e3.g_2;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class CopyIconContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Same gate as the edit icon: y() runs on false, otherwise the copy drawable is drawn.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            b9_2.b(g_2.b(com.dorvenia.planefinder.R.drawable.ic_content_copy, composer, 6), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
