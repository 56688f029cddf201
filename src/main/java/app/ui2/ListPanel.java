/*
 * Replays DialogsKt.ListDialog with the stored title, items list, selectedIndex, selection and
 * dismiss callbacks, and modifier.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ListPanel implements Function2 {
    public final String title;
    /**
     * The List is kept by reference, so changes made to it before invoke are seen by ListDialog.
     */
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final int selectedItemIndex;

    public ListPanel(String title, List items, int selectedIndex, Function1 onSelect, Function0 onDismiss, Modifier modifier, int selectedItemIndex) {
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.selectedItemIndex = selectedItemIndex;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // selectedItemIndex is used only as the flags source, with bit 0 forced on before z2_2.a,
        // e.g. 4 becomes 5. The position handed to the dialog is selectedIndex.
        int composed = z2_2.a(selectedItemIndex | 1);
        DialogsKt.ListDialog(title, items, selectedIndex, onSelect, onDismiss, modifier, c, composed);
        return Unit.INSTANCE;
    }
}
