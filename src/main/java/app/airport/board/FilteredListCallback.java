/*
 * Checkbox-style handler for one item: given a Boolean, it builds a new list with the item added
 * or removed and passes that list to onChange.
 */
package app.airport.board;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

public final class FilteredListCallback implements Function1 {
    public final Function1 onChange;
    public final List items;
    public final String item;

    public FilteredListCallback(Function1 onChange, List items, String item) {
        this.onChange = onChange;
        this.items = items;
        this.item = item;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Boolean value fails the cast, and a null value fails the unboxing, before onChange
        // is reached.
        boolean booleanValue = ((Boolean) value).booleanValue();
        List list = items;
        String str = item;
        // Adds the item when checked, removes it otherwise
        List updated = booleanValue
                ? CollectionsKt.distinct(CollectionsKt.plus(list, str))
                : CollectionsKt.minus(list, str);
        // updated is a new list, and items itself is left as it was. Adding to [a, b] keeps [a, b]
        // thanks to distinct. minus removes only the first occurrence, e.g. [a, b, a] minus a
        // gives [b, a].
        onChange.invoke(updated);
        return Unit.INSTANCE;
    }
}
