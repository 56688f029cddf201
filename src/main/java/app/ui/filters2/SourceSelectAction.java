/*
 * Click action that switches the filter being edited to the Sources type, records the Source
 * search category on the navigator, then leaves the current screen.
 */
package app.ui.filters2;

import app.filters.ui.FilterCategory;
import app.filters.ui.FilterEditorKt;
import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class SourceSelectAction implements Function0 {
    public final FilterState viewModel;
    public final NavHostController navigator;
    public final SnapshotStateList selection;

    public SourceSelectAction(FilterState filterState, NavHostController navController, SnapshotStateList selectionList) {
        this.viewModel = filterState;
        this.navigator = navController;
        this.selection = selectionList;
    }

    @Override
    public final Object invoke() {
        // Order matters: setType receives the clear action before the search type is stored on
        // navigator and the back stack is popped.
        FilterType type = FilterType.Sources;
        // The clear action is built from the same viewModel and selection list, so whatever
        // setType does with it works on the list this action was given.
        ClearDestinationsAction action = new ClearDestinationsAction(this.viewModel, this.selection);
        this.viewModel.setType(type, action);
        FilterEditorKt.putSearchType(this.navigator, FilterCategory.Source);
        this.navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
