/*
 * Re-runs FilterRowComposables.WeightedLabelRow with the captured minimum, maximum and click
 * callback. Compose invokes it with a Composer and an Integer flags value, and a flags value that
 * is not an Integer throws ClassCastException. Each call passes updateChangedFlags(7) as the row's
 * changed flags.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FilterCountBinder implements Function2 {
	public final Function0 onClick;
	public final int maxCount;
	public final int minCount;

	public FilterCountBinder(int minCount, int maxCount, Function0 onClick, int changed) {
		this.minCount = minCount;
		this.maxCount = maxCount;
		this.onClick = onClick;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		((Integer) flags).getClass();
		FilterRowComposables.WeightedLabelRow(this.minCount, this.maxCount, RecomposeScopeImplKt.updateChangedFlags(7), this.onClick, (Composer) composer);
		return Unit.INSTANCE;
	}
}
