/*
 * Re-invokes DataCellsKt.contentBox with a stored modifier, stored content and two stored int bit
 * sets, using the first argument it is called with.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateLambda implements Function2 {
    public final Modifier modifier;
    public final t1.f_2 content;
    public final int changedBits;
    public final int defaultBits;

    public ComposableUpdateLambda(Modifier modifier, t1.f_2 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Bit 0 is set on the stored changedBits before they go through l1.z2_2.a; for example, 6
     * becomes 7. The defaultBits pass through unchanged.
     */
    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        DataCellsKt.contentBox(modifier, content, (l1.l_2) obj, l1.z2_2.a(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }
}
