/*
 * Action whose behavior is chosen by kind. Kind 0 reads target as c1_2 and returns its u value as
 * an int. Any other kind reads target as x1_2 and calls its g callback when that callback is not
 * null.
 */
package app.whatsnew;

import j0.c1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import y0.x1_2;

public final class StateAction implements Function0 {
	public final int kind;
	public final Object target;

	public StateAction(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
		case 0:
			// Reads the current value held by the pager state
			return ((Number) ((c1_2) target).u.getValue()).intValue();
		default:
			{
				// A target whose type does not match its kind throws ClassCastException. A null g
				// simply returns Unit.
				Function0<Unit> callback = ((x1_2) target).g;
				if (callback != null) {
					callback.invoke();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
