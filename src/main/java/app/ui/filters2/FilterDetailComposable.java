/*
 * Re-invokes FilterDetailScreenKt.FilterDetailScreen with the Composer it is given and with the
 * captured flags, with bit 1 set, passed through updateChangedFlags.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterDetailComposable implements Function2 {
    /**
     * These are the stored changed flags. The invoke parameter of the same name shadows this
     * field, so invoke reads the field through this.flags.
     */
    public final int flags;

    public FilterDetailComposable(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        FilterDetailScreenKt.FilterDetailScreen((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
