/*
 * Wraps the stored f_2 in a ScaffoldContent and passes it to rj_2.a together with the labelLarge
 * style of the Typography read through LocalTypography. When c.D rejects the incoming flags, c.y
 * is called instead and nothing is built.
 */
package app.ui2;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.rj_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import t1.f_2;
import t1.g_2;

public final class ComposableScaffold implements Function2 {
    public final f_2 content;

    public ComposableScaffold(f_2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        int flags = ((Number) changed).intValue();
        // c.D gets bit 0 of flags and whether the low two bits differ from 2, e.g. flags 2 gives 0
        // and false, while flags 3 gives 1 and true.
        if (c.D(flags & 1, (flags & 3) != 2)) {
            rj_2.a(((Typography) c.p(TypographyKt.getLocalTypography())).getLabelLarge(), g_2.c(884304377, true, new ScaffoldContent(content), c), c, 48);
        } else {
            c.y();
        }
        return Unit.INSTANCE;
    }
}
