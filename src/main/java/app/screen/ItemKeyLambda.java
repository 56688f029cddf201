/*
 * Maps a list index to the key of the ListEntry at that index. The list must hold ListEntry
 * objects and the index must be in range, or get or the cast throws.
 */
package app.screen;

import app.ui2.ListEntry;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyLambda implements Function1 {
    public final List items;

    public ItemKeyLambda(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        int index = (Integer) o;
        return ((ListEntry) this.items.get(index)).key;
    }
}
