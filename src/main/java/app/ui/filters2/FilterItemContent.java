/*
 * Recomposition body that calls BehaviourRow with the filter, close callback and modifier captured
 * at construction, forcing the call through updateChangedFlags(1). The same three values go out on
 * every invocation, so showing a different filter needs a new instance.
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.filters.models.Filter;
import com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FilterItemContent implements Function2 {
    public final Filter filter;
    /**
     * Passed to BehaviourRow as-is; this class never calls it itself.
     */
    public final Function0 onClose;
    public final Modifier modifier;

    public FilterItemContent(Filter filter2, Function0 function0, Modifier modifier2, int i) {
        this.filter = filter2;
        this.onClose = function0;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FilterDetailScreenKt.BehaviourRow(this.filter, this.onClose, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
