/*
 * Re-invokes FilterDetailScreenKt.FilterDetailContent with the captured FilterState, the enabled
 * and editable flags, the back and apply callbacks and the NavHostController, using the Composer
 * from the call. Each call passes updateChangedFlags(1) as the changed flags.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;
import com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenKt;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterDetailBinder implements Function2 {
	public final FilterState state;
	public final NavHostController navController;
	public final Function0 onApply;
	public final Function0 onBack;
	/**
	 * The content receives enabled and editable as its second and third arguments in this order.
	 * Swapping them at construction would swap what the content gets.
	 */
	public final boolean enabled;
	public final boolean editable;

	public FilterDetailBinder(FilterState state, boolean enabled, boolean editable, Function0 onBack, Function0 onApply, NavHostController navController, int changed) {
		this.state = state;
		this.enabled = enabled;
		this.editable = editable;
		this.onBack = onBack;
		this.onApply = onApply;
		this.navController = navController;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		((Integer) flags).getClass();
		FilterDetailScreenKt.FilterDetailContent(this.state, this.enabled, this.editable, this.onBack, this.onApply, this.navController, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
