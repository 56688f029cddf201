/*
 * Casts its argument to Number, reads the list element at that int index, discards it and returns
 * null; an out-of-range index throws from List.get.
 */
package app.airport.performance;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedGetLambda implements Function1 {
    public final List items;

    public IndexedGetLambda(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object indexObject) {
        int intValue = ((Number) indexObject).intValue();
        this.items.get(intValue);
        return null;
    }
}
