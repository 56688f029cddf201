/*
 * Recomposition callback that redraws the type choice row with its captured cancel and select
 * handlers and modifier. Only the Composer argument is used, the constructor's final int is
 * dropped, and the changed flags passed on are always built from 1.
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ModifiedContentLambda implements Function2 {

    public final Function1 onCancel;
    public final Function1 onSelect;
    public final Modifier modifier;

    public ModifiedContentLambda(Function1 onCancel, Function1 onSelect, Modifier modifier, int i) {
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FilterRowComposables.TypeChoiceRow(this.onCancel, this.onSelect, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
