package alerts2;

import app.alerts2.AlertSearchType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import g9.d1_2;

public final class SearchSubscribeAction implements Function0 {
    public final d1_2 navController;
    public final String query;

    public SearchSubscribeAction(d1_2 navController, String query) {
        this.navController = navController;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        // For query abc, the route is search_sub/ followed by Aircraft's string form, then /abc/_.
        // A slash inside the query adds an extra segment.
        androidx.navigation.d_2.d(this.navController, "search_sub/" + AlertSearchType.Aircraft + "/" + this.query + "/_");
        return Unit.INSTANCE;
    }
}
