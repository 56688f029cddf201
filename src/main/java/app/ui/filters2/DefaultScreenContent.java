package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class DefaultScreenContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Draws only the empty spacer; the flag is always 1.
        FilterRowComposables.EmptySpacer((l_2) obj, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
