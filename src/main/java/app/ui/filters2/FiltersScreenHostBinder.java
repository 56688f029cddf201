/*
 * Re-invokes FiltersScreenKt.b with the captured select and dismiss callbacks and the Composer
 * from the call. It passes the stored changed flags, with bit 1 set, through updateChangedFlags,
 * and passes the second int unchanged.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FiltersScreenHostBinder implements Function2 {
	public final int flags;
	public final Function1 onSelect;
	public final Function0 onDismiss;
	/**
	 * Passed to FiltersScreenKt.b as it is, without updateChangedFlags.
	 */
	public final int flags2;

	public FiltersScreenHostBinder(Function1 onSelect, Function0 onDismiss, int changed, int flags) {
		this.onSelect = onSelect;
		this.onDismiss = onDismiss;
		this.flags = changed;
		this.flags2 = flags;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		((Integer) flags).getClass();
		FiltersScreenKt.b(this.onSelect, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
		return Unit.INSTANCE;
	}
}
