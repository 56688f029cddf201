/*
 * Turns an index into a mapped item: it looks up the element in the captured list and calls the
 * two-argument mapper with the boxed index and that element; an index outside the list throws from
 * List.get.
 */
package app.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    public final kotlin.jvm.functions.Function2 mapper;
    public final List items;

    public IndexedItemMapper(kotlin.jvm.functions.Function2 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        Integer intIndex = index;
        Object element = this.items.get(index);

        return this.mapper.invoke(intIndex, element);
    }
}
