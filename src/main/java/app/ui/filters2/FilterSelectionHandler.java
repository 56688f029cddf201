/*
 * Turns a Boolean event into a save of the filter list: each call hands a new FilterSaveCoroutine,
 * built from the data store manager, the captured items and the filter, to f_2.c on the captured
 * scope.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.data.filters.models.Filter;
import com.dorvenia.planefinder.ui.filters.screens.FilterSaveCoroutine;

import app.filters2.FiltersDataStoreManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mp.f_2;
import mp.i0_2;

public final class FilterSelectionHandler implements Function1 {
    public final i0_2 scope;
    public final FiltersDataStoreManager state;
    public final List items;
    public final Filter filter;

    public FilterSelectionHandler(Filter filter2, List list, i0_2 coroutineScope, FiltersDataStoreManager filtersDataStoreManager) {
        this.scope = coroutineScope;
        this.state = filtersDataStoreManager;
        this.items = list;
        this.filter = filter2;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        // A fresh coroutine object is built on every call, so two quick events start two separate
        // saves.
        f_2.c(this.scope, null, null, new FilterSaveCoroutine(this.state, this.items, this.filter, null), 3);
        return Unit.INSTANCE;
    }
}
