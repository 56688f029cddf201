/*
 * Click action that toggles one position source in a snapshot state list, adding it when it is
 * absent and removing it when it is present.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.data.filters.models.PositionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ToggleFilterAction implements Function0 {
    public final SnapshotStateList selection;
    public final PositionSource filter;

    public ToggleFilterAction(SnapshotStateList selectionList, PositionSource positionSource) {
        this.selection = selectionList;
        this.filter = positionSource;
    }

    @Override
    public final Object invoke() {
        // contains followed by remove takes out a single occurrence, so if the list held the same
        // source twice, one toggle would still leave one copy.
        if (this.selection.contains(this.filter)) {
            this.selection.remove(this.filter);
        } else {
            this.selection.add(this.filter);
        }
        return Unit.INSTANCE;
    }
}
