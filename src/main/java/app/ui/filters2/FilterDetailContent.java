/*
 * Recomposition body that calls NewFilterHeader with the captured modifier, passing
 * updateChangedFlags(1) so the header is forced to run instead of being skipped.
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FilterDetailContent implements Function2 {
    /**
     * Captured once and handed to NewFilterHeader unchanged on every invocation.
     */
    public final Modifier modifier;

    public FilterDetailContent(Modifier modifier2, int i) {
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FilterDetailScreenKt.NewFilterHeader(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
