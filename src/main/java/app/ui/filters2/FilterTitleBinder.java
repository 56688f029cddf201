/*
 * Re-invokes DestinationFilterSection.DestinationFilterContent with the captured FilterState,
 * Direction, text and NavHostController, using the Composer from the call. Each call passes
 * updateChangedFlags(1) as the changed flags.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;
import filter.matcher.Direction;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterTitleBinder implements Function2 {
    public final FilterState state;
    /**
     * Holds a Direction and is passed as the content's second argument.
     */
    public final Direction filter;
    public final String text;
    public final NavHostController navController;

    public FilterTitleBinder(FilterState state, Direction filter, String text, NavHostController navController, int changed) {
        this.state = state;
        this.filter = filter;
        this.text = text;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        DestinationFilterSection.DestinationFilterContent(this.state, this.filter, this.text, this.navController, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
