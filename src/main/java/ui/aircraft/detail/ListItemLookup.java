/*
 * Calls items.get on the given index and returns null. The only visible effect is an exception for
 * an out-of-range index or a non-Number argument.
 */
package ui.aircraft.detail;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemLookup implements Function1 {
    public final List items;

    public ListItemLookup(List list) {
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        items.get(index);
        return null;
    }
}
