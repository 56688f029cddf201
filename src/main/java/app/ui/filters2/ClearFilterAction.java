/*
 * Pops the top entry off the captured NavHostController's back stack and returns Unit, whether or
 * not anything was popped.
 */
package app.ui.filters2;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearFilterAction implements Function0 {
	public final NavHostController navController;

	public ClearFilterAction(NavHostController navController) {
		this.navController = navController;
	}

	@Override
	public final Object invoke() {
		this.navController.popBackStack();
		return Unit.INSTANCE;
	}
}
