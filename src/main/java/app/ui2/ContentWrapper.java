/*
 * Invokes the stored f_2 content with y_2.a, the current l_2 and 0, or calls c.y when c.D rejects
 * the incoming flags.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import e0.y_2;
import l1.l_2;
import t1.f_2;

public final class ContentWrapper implements Function2 {
    public final f_2 content;

    public ContentWrapper(f_2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        int flags = ((Number) changed).intValue();
        if (c.D(flags & 1, (flags & 3) != 2)) {
            // The trailing 0 is content's own flags word; the incoming flags are not forwarded.
            content.invoke(y_2.a, c, 0);
        } else {
            c.y();
        }
        return Unit.INSTANCE;
    }
}
