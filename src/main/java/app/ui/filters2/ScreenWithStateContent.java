package app.ui.filters2;

import app.filters.ui.FilterState;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ScreenWithStateContent implements Function2 {
    public final FilterState viewModel;
    public final d1_2 navigator;
    public final int changed;

    public ScreenWithStateContent(FilterState filterState, d1_2 navController, int i) {
        this.viewModel = filterState;
        this.navigator = navController;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        ((Number) obj2).intValue();
        // ORing 1 into the captured changed value forces the low bit on and keeps the others, e.g.
        // 6 becomes 7.
        FilterScreensKt3.AirlineSearchScreen(this.viewModel, this.navigator, composer, z2_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
