/*
 * Re-invokes FiltersScreenKt.e with updateChangedFlags(1), the captured MainActivityViewModel, the
 * clear callback, the change callback, and the Composer from the call.
 */
package app.ui.filters2;

import com.dorvenia.planefinder.ui.MainActivityViewModel;
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FiltersScreenBinder implements Function2 {
	public final MainActivityViewModel viewModel;
	public final Function0 onClear;
	public final Function1 onChange;

	/**
	 * changed comes first, before the view model. The Function0 is stored as onClear and the
	 * Function1 as onChange.
	 */
	public FiltersScreenBinder(int changed, MainActivityViewModel viewModel, Function0 onClear, Function1 onChange) {
		this.viewModel = viewModel;
		this.onChange = onChange;
		this.onClear = onClear;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		((Integer) flags).getClass();
		FiltersScreenKt.e(RecomposeScopeImplKt.updateChangedFlags(1), this.viewModel, this.onClear, this.onChange, (Composer) composer);
		return Unit.INSTANCE;
	}
}
