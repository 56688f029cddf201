/*
 * Restart lambda that replays TimezoneSelectionSheetKt.ResultsList with the captured items, key,
 * click callback and list state.
 */
package app.screen;

import app.list.ListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class ListScreenContent implements Function2 {
    public final List items;
    public final long key;
    public final Function1 onItemClick;
    public final ListState listState;

    /**
     * The list is stored by reference, so changes made to it later appear on replay.
     */
    public ListScreenContent(List list, long j, Function1 onItemClick, ListState listState, int flags) {
        this.items = list;
        this.key = j;
        this.onItemClick = onItemClick;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Flags come from updateChangedFlags(1), not from the caller, so each replay passes the
        // same value.
        int i = ChangedFlagsUtil.updateChangedFlags(1);
        Composer composer = (Composer) obj;

        TimezoneSelectionSheetKt.ResultsList(
                this.items,
                this.key,
                this.onItemClick,
                this.listState,
                composer,
                i
        );
        return Unit.INSTANCE;
    }
}
