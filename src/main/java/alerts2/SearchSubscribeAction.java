/*
 * Navigates to a search subscription route built from the Aircraft search type and the captured
 * query.
 */
package alerts2;

import app.alerts2.AlertSearchType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class SearchSubscribeAction implements Function0<Unit> {
    public final NavHostController navController;
    public final String query;

    public SearchSubscribeAction(NavHostController navController, String query) {
        this.navController = navController;
        this.query = query;
    }

    @Override
    public final Unit invoke() {
        // With the query abc, the route is search_sub/, then the string form of
        // AlertSearchType.Aircraft, then /abc/_. The query is inserted as is, without escaping.
        this.navController.navigate("search_sub/" + AlertSearchType.Aircraft + "/" + this.query + "/_");
        return Unit.INSTANCE;
    }
}
