/*
 * Sets the captured MutableState to Boolean.TRUE and returns Unit. Calling it again leaves the
 * value true.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SetTrueAction implements Function0 {
	public final MutableState state;

	public SetTrueAction(MutableState state) {
		this.state = state;
	}

	@Override
	public final Object invoke() {
		this.state.setValue(Boolean.TRUE);
		return Unit.INSTANCE;
	}
}
