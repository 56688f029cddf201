/*
 * Re-invokes RouteAirportComponents.suggestionList with the captured FilterState,
 * NavHostController, Direction and ContentPadding, using the Composer from the call. Each call
 * passes updateChangedFlags(1) as the changed flags.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;
import e0.ContentPadding;
import filter.matcher.Direction;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterRowBinder implements Function2 {
	public final FilterState state;
	public final NavHostController navController;
	public final ContentPadding contentPadding;
	public final Direction direction;

	/**
	 * The constructor takes direction before contentPadding, the same order suggestionList
	 * receives them in.
	 */
	public FilterRowBinder(FilterState state, NavHostController navController, Direction direction, ContentPadding contentPadding, int changed) {
		this.state = state;
		this.navController = navController;
		this.direction = direction;
		this.contentPadding = contentPadding;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		((Integer) flags).getClass();
		RouteAirportComponents.suggestionList(this.state, this.navController, this.direction, this.contentPadding, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
