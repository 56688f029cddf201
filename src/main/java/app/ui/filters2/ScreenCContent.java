package app.ui.filters2;

import app.filters.ui.FilterState;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ScreenCContent implements Function2 {
    public final FilterState viewModel;
    public final d1_2 navigator;
    public final int changed;

    public ScreenCContent(FilterState filterState, d1_2 navController, int i) {
        this.viewModel = filterState;
        this.navigator = navController;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        ((Number) obj2).intValue();
        // The captured changed value is passed with its low bit forced on, e.g. 2 becomes 3,
        // alongside the same view model and navigator.
        DataSourceScreenKt.DataSourceScreen(this.viewModel, this.navigator, composer, z2_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
