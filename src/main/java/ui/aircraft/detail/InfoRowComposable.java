/*
 * Packages the arguments of DataCellsKt.dataCellRow, including the RowScope it runs in, the nested
 * content function and the click callback, so that row can be composed again through a
 * two-argument invoke. The constructor stores values, and invoke forwards them unchanged apart
 * from the recomputed changed flags.
 */
package ui.aircraft.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InfoRowComposable implements Function2 {
    public final RowScope rowScope;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final Function2 content;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    /**
     * Passed through untouched as the last argument of dataCellRow, apart from the changed bits
     * computed in invoke.
     */
    public final int flags;

    public InfoRowComposable(RowScope rowScope, String title, String subtitle, Modifier modifier, Function2 content, boolean enabled, Function0 onClick, int changed, int flags) {
        this.rowScope = rowScope;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is ORed into the stored changed value before conversion, e.g. 8 becomes 9; the
        // caller's Integer is only type-checked.
        int changed = l1.z2_2.a(this.changed | 1);
        DataCellsKt.dataCellRow(rowScope, title, subtitle, modifier, content, enabled, onClick, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
