/*
 * Recomposition body that calls FilterSection again with the eight values captured when the
 * section first composed. Unlike the bodies that pass a fixed 1, it keeps the caller's changed
 * flags and ORs in 1 before updateChangedFlags, so the earlier change bits stay and the call is
 * still forced to run.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.data.filters.models.Filter;
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenKt;

import app.filters2.FiltersDataStoreManager;

import g0.e_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FiltersScreenContent2 implements Function2 {
    public final Filter filter;
    public final List options;
    public final FiltersDataStoreManager state;
    public final Function1 onChange;
    public final boolean enabled;
    public final List items;
    /**
     * Passed to FilterSection as its seventh argument, unchanged.
     */
    public final e_2 theme;
    /**
     * The caller's changed flags; OR-ing in 1 leaves values that already have bit 0 set as they
     * are, for example 6 | 1 = 7 and 7 | 1 = 7.
     */
    public final int changed;

    public FiltersScreenContent2(Filter filter2, List list, FiltersDataStoreManager filtersDataStoreManager, Function1 function1, boolean z, List list2, e_2 itemScope, int i) {
        this.filter = filter2;
        this.options = list;
        this.state = filtersDataStoreManager;
        this.onChange = function1;
        this.enabled = z;
        this.items = list2;
        this.theme = itemScope;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FiltersScreenKt.FilterSection(this.filter, this.options, this.state, this.onChange, this.enabled, this.items, this.theme, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
