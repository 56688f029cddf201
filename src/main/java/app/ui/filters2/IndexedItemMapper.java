/*
 * Maps one argument, by kind. Kind 0 treats it as an Integer index into a list of
 * MetadataSearchResult and returns that item's identifier. Any other kind writes the Boolean
 * argument into an AircraftSearchState's toggle state and returns Unit.
 */
package app.ui.filters2;

import app.ui2.AircraftSearchState;
import app.ui2.MetadataSearchResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    public final int kind;
    public final Object source;

    public IndexedItemMapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            // An index outside the list throws IndexOutOfBoundsException from List.get.
            case 0: return ((MetadataSearchResult) ((List) this.source).get(((Integer) arg).intValue())).getIdentifier();
            default: ((AircraftSearchState) this.source).getToggleState().setValue((Boolean) ((Boolean) arg)); return Unit.INSTANCE;
        }
    }
}
