/*
 * Recomposition body that calls FilterScreensKt2.Label with the captured label text and changed
 * flags of 1, so the same string is forced to recompose on each invocation.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledTextContent implements Function2 {
    public final String label;

    public LabeledTextContent(String str, int i) {
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FilterScreensKt2.Label(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
