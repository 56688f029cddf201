/*
 * Callback for InfoRow that holds the title, subtitle, modifier, colour, click callback and flags
 * captured at construction.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `InfoRow` with the captured arguments.
public final class TitleRecomposer implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final long color;
    public final Function0 onClick;
    /**
     * Gets bit 0 added on every call before RecomposeScopeImplKt.a.
     */
    public final int changedFlags;

    public TitleRecomposer(String title, String subtitle, Modifier modifier, long color, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.color = color;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
        // The arguments reach InfoRow in constructor order, and the boxed integer given to invoke
        // is only null-checked.
        FlightPanelKt.InfoRow(this.title, this.subtitle, this.modifier, this.color, this.onClick, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
