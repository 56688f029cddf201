/*
 * Does nothing and returns Unit, for places that need a Function0 with no effect.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction implements Function0 {
	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}
}
