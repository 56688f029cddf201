/*
 * Runs one of three actions on an untyped payload, chosen by kind. Kind 0 hands updateFilter the
 * Squawk type and a FilterCallback that wraps a FilterLambda. Kind 1 calls a Function1 with null.
 * Any other kind calls submitInterestAndNext on an onboarding state.
 */
package app.filters;

import app.search.FilterCallback;

import app.filters.ui.FilterLambda;
import app.filters.ui.FilterState;

import app.onboarding.OnboardingState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchSquawkAction implements Function0 {
    // Selects which action invoke() performs on the payload.
    public final int kind;
    public final Object payload;

    public DispatchSquawkAction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        // The payload type is never checked at construction, so a payload that does not match kind
        // throws ClassCastException only when invoked.
        switch (i) {
            case 0:
                FilterState state = (FilterState) obj;
                state.updateFilter(FilterType.Squawk, new FilterCallback(new FilterLambda(0), state, 1));
                return Unit.INSTANCE;
            case 1:
                ((Function1) obj).invoke(null);
                return Unit.INSTANCE;
            default:
                ((OnboardingState) obj).submitInterestAndNext();
                return Unit.INSTANCE;
        }
    }
}
