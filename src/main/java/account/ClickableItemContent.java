/*
 * Replays a Tile.ActionTile call from stored arguments when invoked with a Composer and an int.
 */
package account;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ClickableItemContent implements Function2 {
    public final int $changed;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int $default;

    public ClickableItemContent(int $changed,
            int $default,
            Modifier modifier,
            Function0 onClick) {
        this.$changed = $changed;
        this.onClick = onClick;
        this.modifier = modifier;
        this.$default = $default;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on in $default, not in $changed. For example, $default 4 becomes 5
        // before updateChangedFlags. The result is ActionTile's second argument, while $changed
        // goes first unchanged.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$default | 1);
        Tile.ActionTile(this.$changed, i, this.modifier, this.onClick, composer);
        return Unit.INSTANCE;
    }
}
