/*
 * Returns null for every index; reading the element makes an out-of-range index throw from
 * List.get.
 */
package app.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemLookup implements Function1 {
    public final List items;

    public ItemLookup(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.items.get(index);
        return null;
    }
}
