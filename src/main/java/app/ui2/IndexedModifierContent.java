/*
 * Replays IndexedComponents.IndexedContent with the stored index, Function1 content and modifier.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class IndexedModifierContent implements Function2 {
    public final int index;
    public final Function1 content;
    public final Modifier modifier;

    public IndexedModifierContent(int index, Function1 content, Modifier modifier, int flags) {
        this.index = index;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        l_2 c = (l_2) composer;
        ((Number) flags).intValue();
        // z2_2.a receives the constant 49 on every call, so neither the constructor flags nor the
        // invoke argument change what IndexedContent is given.
        IndexedComponents.IndexedContent(index, content, modifier, c, z2_2.a(49));
        return Unit.INSTANCE;
    }
}
