/*
 * Runs one of two actions chosen by kind. Kind 0 passes FilterCategory.Aircraft to a Function1
 * target. Any other kind toggles a GlobalPlaybackManager between paused and playing. Both return
 * Unit.
 */
package app.ui.filters2;

import app.aircraft.GlobalPlaybackManager;
import app.filters.ui.FilterCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AircraftSelectAction implements Function0 {
	// selects which of the two actions invoke() runs
	public final int kind;
	public final Object target;

	public AircraftSelectAction(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ((Function1) this.target).invoke(FilterCategory.Aircraft); return Unit.INSTANCE;
			default: {
				GlobalPlaybackManager manager = (GlobalPlaybackManager) this.target;
				// The paused flag is read on each call, so the toggle follows the manager's
				// current state. A null value throws NullPointerException when it is unboxed.
				if (((Boolean) manager.getPausedAlias().getValue()).booleanValue()) {
					manager.resume(0.0d);
				} else {
					manager.pause();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
