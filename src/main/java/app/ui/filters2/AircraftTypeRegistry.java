package app.ui.filters2;

import androidx.navigation.NavController;

import app.filters.ui.FilterCategory;
import app.filters.ui.FilterEditorKt;
import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that switches the filter editor to aircraft search and then returns to the filter
 * detail screen.
 */
public final class AircraftTypeRegistry implements Function0 {

    public final FilterState viewModel;
    public final NavHostController navController;

    public AircraftTypeRegistry(FilterState viewModel, NavHostController navController) {
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The type and search category are set before going back, so both are in place when
        // "filter_detail" shows again.
        this.viewModel.setType(FilterType.Aircraft);
        FilterEditorKt.putSearchType(this.navController, FilterCategory.Aircraft);
        this.navController.popBackStack("filter_detail", false);
        return Unit.INSTANCE;
    }
}
