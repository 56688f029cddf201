/*
 * Composable lambda with two forms, chosen by which constructor ran, which fixes kind at 0 or 1.
 * The NavController form builds the filters screen with two callbacks that are kept across
 * recompositions. The w.ComposableContent form re-runs that content's Content with
 * updateChangedFlags(1).
 */
package app.ui.filters2;

import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenKt;
import app.search.FilterActionCallback;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FiltersScreenComposable implements Function2 {
	public final int kind;
	public final Object target;

	public FiltersScreenComposable(NavController target) { this.kind = 0; this.target = target; }
	public FiltersScreenComposable(w.ComposableContent target, int changed) {this.kind = 1; this.target = target;}

	@Override
	public final Object invoke(Object composer, Object flags) {
		switch (this.kind) {
			case 0: {
				NavController nav = (NavController) this.target;
				Composer composer2 = (Composer) composer;
				int intValue = (Integer) flags;
				// The body runs unless the low two flag bits equal 2, in which case Compose may
				// skip it. For example, flags 2 gives 2 & 3 == 2, so the group may be skipped,
				// while flags 0 or 3 runs the body.
				if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					boolean changed = composer2.changed(nav);
					Object rememberedValue = composer2.rememberedValue();
					Composer.Companion.ComposerEmpty empty = Composer.Companion.Empty;
					// remembered callbacks are rebuilt only when the controller changes
					if (changed || rememberedValue == empty) {
						rememberedValue = new NavigateToRouteLambda(nav);
						composer2.updateRememberedValue(rememberedValue);
					}
					Function1 function1 = (Function1) rememberedValue;
					// The second remember slot is read right after the first. Reordering these
					// reads would hand each slot's stored value to the wrong cast.
					boolean changed2 = composer2.changed(nav);
					Object rememberedValue2 = composer2.rememberedValue();
					if (changed2 || rememberedValue2 == empty) {
						rememberedValue2 = new FilterActionCallback(3, nav);
						composer2.updateRememberedValue(rememberedValue2);
					}
					// Passes 0 and null in the positions where FiltersScreenBinder passes
					// updateChangedFlags(1) and its view model.
					FiltersScreenKt.e(0, null, (Function0) rememberedValue2, function1, composer2);
				} else {
					composer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				w.ComposableContent content = (w.ComposableContent) this.target;
				Composer composer2 = (Composer) composer;
				((Integer) flags).getClass();
				content.Content(composer2, RecomposeScopeImplKt.updateChangedFlags(1));
				return Unit.INSTANCE;
			}
		}
	}
}
