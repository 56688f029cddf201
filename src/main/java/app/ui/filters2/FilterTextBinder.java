/*
 * Re-invokes AirlineFilterSheet.showAirlineFilter with the captured FilterState, text and
 * NavHostController and the Composer from the call. It passes the stored changed flags, with bit 1
 * set, through updateChangedFlags.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterTextBinder implements Function2 {
    public final int flags;
    public final FilterState state;
    public final String text;
    public final NavHostController navController;

    public FilterTextBinder(FilterState state, String text, NavHostController navController, int changed) {
        this.state = state;
        this.text = text;
        this.navController = navController;
        // Keeps the caller's changed flags for every re-run.
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        AirlineFilterSheet.showAirlineFilter(this.state, this.text, this.navController, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
