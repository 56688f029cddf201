/*
 * Runs one of two actions chosen by kind. Kind 0 hands FilterCategory.Airline to a Function1
 * target and returns Unit.
 */
package app.ui.filters2;

import app.filters.ui.FilterCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AirlineSelectAction implements Function0 {
	public final int kind;
	/**
	 * Must be a Function1 when kind is 0 and a Function0 for any other kind, or invoke() throws
	 * ClassCastException.
	 */
	public final Object target;

	public AirlineSelectAction(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ((Function1) this.target).invoke(FilterCategory.Airline); return Unit.INSTANCE;
			// Any other kind returns the value the Function0 provides.
			default: return ((Function0) this.target).invoke();
		}
	}
}
