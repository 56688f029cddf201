/*
 * Opens the airline filter using a captured FilterState and NavHostController. It selects
 * FilterType.Airline in the state, stores FilterCategory.Airline as the search type through the
 * controller, then pops back to the filter_detail entry.
 */
package app.ui.filters2;

import app.filters.ui.FilterCategory;
import app.filters.ui.FilterEditorKt;
import app.filters.ui.FilterState;
import filter.matcher.FilterType;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AirlineFilterOpenAction implements Function0 {
    public final FilterState state;
    public final NavHostController navController;

    public AirlineFilterOpenAction(FilterState filterState, NavHostController navHostController) {
        this.state = filterState;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        this.state.selectFilterType(FilterType.Airline);
        FilterEditorKt.putSearchType(this.navController, FilterCategory.Airline);
        // With inclusive set to false, filter_detail stays on the back stack and only the entries
        // above it are removed.
        this.navController.popBackStack("filter_detail", false);
        return Unit.INSTANCE;
    }
}
