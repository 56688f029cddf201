package app.ui2;

import com.dorvenia.planefinder.R;

import l1.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the close icon, described by the R.string.close text. CloseDialogHolder keeps one shared
 * instance of this body.
 */
public final class MapFragmentDirections implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        int flags = ((Number) changed).intValue();
        // c.D gets bit 0 and whether the low two bits differ from 2. Its result picks between
        // drawing and c.y().
        if (c.D(flags & 1, (flags & 3) != 2)) {
            l2.d_2 icon = e1.d_2.a();
            long tint = g2.c0_2.e;
            String desc = e3.f_2.c(c, R.string.close);
            h1.b9_2.b(icon, desc, null, tint, c, 3072, 4);
        } else {
            c.y();
        }
        return Unit.a;
    }
}
