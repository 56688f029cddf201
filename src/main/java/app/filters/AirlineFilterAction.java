/*
 * One callback with two behaviours, fixed by which constructor is used: kind 0 removes an entry
 * from the state's airlines list, and kind 1 moves a time picker's selection to the stored index.
 * RemoveAirlineFilter builds the kind 0 form and passes it to updateFilter.
 */
package app.filters;

import app.filters.ui.FilterState;

import androidx.compose.material3.TimePickerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class AirlineFilterAction implements Function0 {
    // Selects which action invoke() performs on the payload.
    public final int kind;
    public final int index;
    public final Object payload;

    /**
     * Argument types choose the branch: (int, TimePickerState) sets kind 1 and (FilterState, int) sets kind
     * 0.
     */
    public AirlineFilterAction(int index, TimePickerState payload) {
        this.kind = 1;
        this.index = index;
        this.payload = payload;
    }

    public AirlineFilterAction(FilterState payload, int index) {
        this.kind = 0;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SnapshotStateList<String> list = ((FilterState) this.payload).airlines;
                // Removal is by value, so with duplicate airline strings the first equal copy
                // goes, which may come before index; an index out of range throws from get.
                list.remove(list.get(this.index));
                return Unit.INSTANCE;
            default:
                TimePickerState state = (TimePickerState) this.payload;
                int selected = TimePickerStates.selection(state);
                // The select call is skipped when index is already the current selection.
                if (this.index != selected) {
                    TimePickerStates.select(state, this.index);
                }
                return Unit.INSTANCE;
        }
    }
}
