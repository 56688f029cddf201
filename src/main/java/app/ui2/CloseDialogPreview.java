package app.ui2;

import app.search.ComposeLambda;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.rj_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import t1.g_2;

public final class CloseDialogPreview implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        int flags = ((Number) changed).intValue();
        if (c.D(flags & 1, (flags & 3) != 2)) {
            // rj_2.a gets labelLarge of the Typography read through LocalTypography, plus a fresh ComposeLambda
            // passed with -1780033999 to g_2.c.
            rj_2.a(((Typography) c.p(TypographyKt.getLocalTypography())).getLabelLarge(), g_2.c(-1780033999, true, new ComposeLambda(), c), c, 48);
        } else {
            c.y();
        }
        return Unit.INSTANCE;
    }
}
