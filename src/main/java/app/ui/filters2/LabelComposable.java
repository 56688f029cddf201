/*
 * Composable lambda that draws text according to kind. Kind 0 shows it with
 * FilterScreensKt2Kt.Label, and any other kind with FlagComposablesKtKt.flagWithDefaults. Both
 * branches skip to the group end when shouldExecute declines, which it may do when the low two
 * flag bits equal 2.
 */
package app.ui.filters2;

import app.ui2.FlagComposablesKtKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
	public final int kind;
	public final String text;

	/**
	 * Takes text first and kind second, the reverse of the other kind-based classes here.
	 */
	public LabelComposable(String text, int kind) {
		this.kind = kind;
		this.text = text;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		switch (this.kind) {
			case 0: {
				Composer c = (Composer) composer;
				int i = (Integer) flags;
				if (app.settings.ComposeCompatKt.shouldExecute(c, i & 1, (i & 3) != 2)) {
					FilterScreensKt2Kt.Label(this.text, c, 0);
				} else {
					c.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				Composer c = (Composer) composer;
				int i = (Integer) flags;
				if (app.settings.ComposeCompatKt.shouldExecute(c, i & 1, (i & 3) != 2)) {
					FlagComposablesKtKt.flagWithDefaults(this.text, null, 0, false, 0L, c, 0, 30);
				} else {
					c.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
