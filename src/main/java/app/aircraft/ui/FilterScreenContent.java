/*
 * Holds every input of FlightDetailScreenKt.FlightDetailScreen so that the screen can be composed
 * later as a two-argument function, with the first argument cast for the composer.
 */
package app.aircraft.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l1.z2_2;

import app.map2.MarkerSheetViewModel;

public final class FilterScreenContent implements kotlin.jvm.functions.Function2 {
    public final Function1<Integer, kotlin.Unit> onFilter;
    public final AircraftViewModel uiState;
    public final boolean enabled;
    public final dp.n_2 header;
    public final MarkerSheetViewModel content;
    public final Function1<Integer, kotlin.Unit> onSelect;
    public final Function0<kotlin.Unit> onConfirm;
    public final Function0<kotlin.Unit> onCancel;

    public final Function1 onClear;

    /**
     * The constructor order differs from the field declaration order, and each parameter is
     * assigned to its field by name.
     */
    public FilterScreenContent(boolean enabled, AircraftViewModel uiState, MarkerSheetViewModel content, dp.n_2 header, Function1 onSelect, Function1 onFilter, Function1 onClear, Function0 onConfirm, Function0 onCancel, int changed) {
        this.enabled = enabled;
        this.uiState = uiState;
        this.content = content;
        this.header = header;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onClear = onClear;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        int flags = z2_2.a(1);
        // Arguments reach FlightDetailScreen in constructor order, from enabled to onCancel,
        // followed by flags built from 1. onSelect, onFilter and onClear are all Function1, so
        // swapping two of them still compiles, and the order must match the callee.
        FlightDetailScreenKt.FlightDetailScreen(this.enabled, this.uiState, this.content, this.header, this.onSelect, this.onFilter, this.onClear, this.onConfirm, this.onCancel, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
