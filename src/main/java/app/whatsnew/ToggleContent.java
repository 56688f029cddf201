/*
 * Wraps WhatsNewComposables.FadeOverlay as a composable lambda. It passes the visible flag and
 * composer, with flags from updateChangedFlags(1), and unboxes the changed argument without using
 * it.
 */
package app.whatsnew;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleContent implements Function2 {
	public final boolean visible;

	public ToggleContent(boolean visible, int changedFlags) {
		this.visible = visible;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		((Integer) changedObject).intValue();
		int flags = RecomposeScopeImplKt.updateChangedFlags(1);
		WhatsNewComposables.FadeOverlay(this.visible, composer, flags);
		return Unit.INSTANCE;
	}
}
