/*
 * Action with three forms chosen by kind. Kind 0 passes FilterKind.Squawk to a Function1. Kind 1
 * returns an AircraftSearchState's current value. Any other kind returns the LayoutCoordinates
 * held in a MutableState.
 */
package app.ui.filters2;

import app.filters.ui.FilterKind;
import app.ui2.AircraftSearchState;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.runtime.MutableState;
import kotlin.KotlinNothingValueException;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SquawkOrValueAction implements Function0 {
    public final int kind;
    /**
     * Its type must match kind: a Function1 for kind 0, an AircraftSearchState for kind 1, and a
     * MutableState for any higher kind. Any mismatch makes invoke throw ClassCastException.
     */
    public final Object source;

    public SquawkOrValueAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: ((Function1) this.source).invoke(FilterKind.Squawk); return Unit.INSTANCE;
            // Returns the state's current value as it is, with no null check, unlike the higher
            // kinds.
            case 1: return ((AircraftSearchState) this.source).currentValue();
            default: {
                // Higher kinds need a non-null LayoutCoordinates in the state; null throws
                // IllegalStateException with "Required value was null."
                LayoutCoordinates d = (LayoutCoordinates) ((MutableState) this.source).getValue();
                if (d != null) {
                    return d;
                }
                InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                throw new KotlinNothingValueException();
            }
        }
    }
}
