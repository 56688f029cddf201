/*
 * Maps an index to a value: the Number argument becomes an int, the element at that position is
 * cast to kotlin.Pair, and the selector's result for it is returned.
 */
package app.airport.performance;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedMapLambda implements Function1 {
    public final PairFirstSelector selector;
    public final List items;

    public IndexedMapLambda(PairFirstSelector selector, List items) {
        this.selector = selector;
        this.items = items;
    }

    @Override
    public final Object invoke(Object indexObject) {
        int intValue = ((Number) indexObject).intValue();
        return this.selector.invoke((kotlin.Pair) this.items.get(intValue));
    }
}
