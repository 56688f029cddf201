package app.filters;

import app.search.FilterCallback;

import app.filters.ui.AltitudeFilterState;
import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 needs a FilterState payload and any other kind needs a FocusRequester payload. A wrong pairing
 * fails with ClassCastException.
 */
public final class OpenAltitudeFilter implements Function0 {
    // Selects which action invoke() performs on the payload.
    public final int kind;
    public final Object payload;

    public OpenAltitudeFilter(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                FilterState state = (FilterState) obj;
                // A new AltitudeFilterState per call keeps invocations independent.
                state.updateFilter(FilterType.Altitude, new FilterCallback(new AltitudeFilterState(), state, 1));
                return Unit.INSTANCE;
            default:
                ((androidx.compose.ui.focus.FocusRequester) obj).requestFocus();
                return Unit.INSTANCE;
        }
    }
}
