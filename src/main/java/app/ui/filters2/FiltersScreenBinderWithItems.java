/*
 * Re-invokes FiltersScreenKt.g with the captured list, FiltersDataStoreManager, select and dismiss
 * callbacks and the Composer from the call. It passes the stored changed flags, with bit 1 set,
 * through updateChangedFlags, and passes the second stored int unchanged.
 */
package app.ui.filters2;

import app.filters2.FiltersDataStoreManager;
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FiltersScreenBinderWithItems implements Function2 {
	public final FiltersDataStoreManager filterSet;
	public final Function1 onSelect;
	public final Function0 onDismiss;
	public final List items;
	public final int flags;
	/**
	 * Passed to FiltersScreenKt.g as it is, without updateChangedFlags, unlike flags.
	 */
	public final int flags2;

	/**
	 * The parameter named changed fills the field flags, and the parameter named flags fills
	 * flags2.
	 */
	public FiltersScreenBinderWithItems(List items, FiltersDataStoreManager filterSet, Function1 onSelect, Function0 onDismiss, int changed, int flags) {
		this.items = items;
		this.filterSet = filterSet;
		this.onSelect = onSelect;
		this.onDismiss = onDismiss;
		this.flags = changed;
		this.flags2 = flags;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		((Integer) flags).getClass();
		FiltersScreenKt.g(this.items, this.filterSet, this.onSelect, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
		return Unit.INSTANCE;
	}
}
