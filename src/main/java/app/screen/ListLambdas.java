/*
 * Builds one shared composable lambda at class load, wrapping a SearchType instance under a fixed
 * key.
 */
package app.screen;

import composable.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class ListLambdas {
    @NotNull
    public static final ComposableLambda listLambda;

    static {
        SearchType listContent = new SearchType();
        listLambda = new ComposableLambda(845353049, false, listContent);
    }
}
