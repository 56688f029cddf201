/*
 * When invoked, replaces the registrations entry at the stored index with the stored
 * FilterStringValue.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterStringValue;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetSecondaryStringFilterValue implements Function0 {
    public final FilterState viewModel;
    public final int index;
    public final FilterStringValue value;

    /**
     * The arguments come in the order index, value, state, unlike SetRangeFilterValue and
     * SetSquawkFilter, which take the state first.
     */
    public SetSecondaryStringFilterValue(int index, FilterStringValue value, FilterState viewModel) {
        this.viewModel = viewModel;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        FilterStringValue newValue = this.value;
        // set keeps the list size unchanged; an index out of range throws
        // IndexOutOfBoundsException before any write.
        this.viewModel.registrations.set(this.index, newValue);
        return Unit.INSTANCE;
    }
}
