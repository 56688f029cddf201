package app.filters;

import androidx.compose.ui.Modifier;

import app.filters.ui.FilterState;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class RouteSearchContent implements Function2 {
    public final FilterState viewModel;
    public final d1_2 navController;
    public final Modifier modifier;

    /**
     * flag is accepted but never stored. navController is passed through to RouteRuleSection.
     */
    public RouteSearchContent(FilterState viewModel, d1_2 navController, Modifier modifier, int flag) {
        this.viewModel = viewModel;
        this.navController = navController;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked. A fixed z2_2.a(1) is used.
        int changed = z2_2.a(1);
        RouteRuleSection.Content(this.viewModel, this.navController, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
