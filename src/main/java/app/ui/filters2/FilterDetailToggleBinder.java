/*
 * Re-invokes FilterDetailScreenKt.DiscardChangesDialog with the captured enabled flag and two
 * callbacks. It passes the stored changed flags, with bit 1 set, through updateChangedFlags.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterDetailToggleBinder implements Function2 {
	public final int flags;
	public final Function0 onApply;
	public final Function0 onToggle;
	public final boolean enabled;

	public FilterDetailToggleBinder(boolean enabled, Function0 onToggle, Function0 onApply, int changed) {
		this.enabled = enabled;
		this.onToggle = onToggle;
		this.onApply = onApply;
		// The constructor's changed value is kept so that each re-run starts from it.
		this.flags = changed;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		((Integer) flags).intValue();
		FilterDetailScreenKt.DiscardChangesDialog(this.enabled, this.onToggle, this.onApply, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
		return Unit.INSTANCE;
	}
}
