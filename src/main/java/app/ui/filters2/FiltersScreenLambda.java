/*
 * Recomposition callback that redraws the filters screen with the captured filter list, data store
 * manager, change and dismiss handlers and match count view model. It keeps the caller's changed
 * and default flags so that a restarted call gets the same arguments and parameter settings again.
 */
package app.ui.filters2;

import app.filters2.FiltersDataStoreManager;

import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FiltersScreenLambda implements Function2 {

    public final List filters;
    public final FiltersDataStoreManager filterState;
    public final Function1 onFilterChange;
    public final Function0 onDismiss;
    public final FilterMatchCountViewModel callbacks;
    public final int changedFlags;
    public final int defaultFlags;

    public FiltersScreenLambda(List filters, FiltersDataStoreManager filterState, Function1 onFilterChange, Function0 onDismiss, FilterMatchCountViewModel callbacks, int changedFlags, int defaultFlags) {
        this.filters = filters;
        this.filterState = filterState;
        this.onFilterChange = onFilterChange;
        this.onDismiss = onDismiss;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The lowest bit is set in the saved changed flags before updateChangedFlags is applied,
        // which marks the restarted call as forced. defaultFlags is passed through unchanged, so
        // the same optional parameters keep their defaults.
        FiltersScreenKt.FiltersScreen(this.filters, this.filterState, this.onFilterChange, this.onDismiss, this.callbacks, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
