/*
 * When invoked, replaces the callsigns entry at the stored index with the stored
 * FilterStringValue.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterStringValue;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTertiaryStringFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;
    public final FilterStringValue value;

    /**
     * The state comes last here, as in the other string setters, unlike SetSquawkFilter.
     */
    public SetTertiaryStringFilter(int index, FilterStringValue value, FilterState viewModel) {
        this.viewModel = viewModel;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        FilterStringValue newValue = this.value;
        // An index outside the list throws IndexOutOfBoundsException and leaves the list
        // unchanged.
        this.viewModel.callsigns.set(this.index, newValue);
        return Unit.INSTANCE;
    }
}
