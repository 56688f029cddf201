package app.ui.filters2;

import e3.g_2;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;

public final class EditIconContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        int changed = ((Number) obj2).intValue();
        // If D returns false, y() runs and no icon is drawn; otherwise the edit drawable is shown.
        if (!composer.D(changed & 1, (changed & 3) != 2)) {
            composer.y();
        } else {
            b9_2.b(g_2.b(com.dorvenia.planefinder.R.drawable.ic_edit, composer, 6), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
