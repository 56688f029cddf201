/*
 * Composable callback that redraws a clickable label row from the captured index, mode and click
 * handler. It passes on the Composer it receives and changed flags built from 1. The second
 * argument and the constructor's last int are not used.
 */
package app.ui.filters2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSectionLambda implements Function2 {

    public final int index;
    public final int mode;
    public final Function0 onClick;

    public ComposableSectionLambda(int index, int mode, Function0 onClick, int i) {
        this.index = index;
        this.mode = mode;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FilterRowComposables.ClickableLabelRow(this.index, this.mode, RecomposeScopeImplKt.updateChangedFlags(1), this.onClick, (Composer) obj);
        return Unit.INSTANCE;
    }
}
