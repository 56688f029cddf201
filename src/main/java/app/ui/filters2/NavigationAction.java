/*
 * Kind 0 pops the captured NavHostController's back stack and returns Unit. Any other kind returns
 * the value read from a ValueSource.
 */
package app.ui.filters2;

import androidx.navigation.NavHostController;
import z0.ValueSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
	public final int kind;
	/**
	 * Must be a NavHostController when kind is 0 and a ValueSource otherwise.
	 */
	public final Object target;

	public NavigationAction(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ((NavHostController) this.target).popBackStack(); return Unit.INSTANCE;
			default: return ((ValueSource) this.target).read();
		}
	}
}
