/*
 * Replays a call to LabeledComponents.ContentBlock with the stored f_2 content.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;
import t1.f_2;

public final class ContentComposable implements Function2 {
    public final f_2 content;

    public ContentComposable(f_2 content, int flags) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // The flags word is fixed: z2_2.a always receives 7, whatever value was passed to invoke.
        int composed = z2_2.a(7);
        LabeledComponents.ContentBlock(content, c, composed);
        return Unit.INSTANCE;
    }
}
