package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class LabeledTextContent implements Function2 {
    public final String label;

    public LabeledTextContent(String str, int i) {
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        ((Number) obj2).intValue();
        // Always passes flag 1 to z2_2.a, whatever the second invoke argument is.
        FilterScreensKt2.Label(this.label, composer, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
