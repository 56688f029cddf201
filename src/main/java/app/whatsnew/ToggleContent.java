package app.whatsnew;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

/**
 * Restart lambda that re-invokes FadeOverlay with the captured visible flag.
 */
public final class ToggleContent implements Function2 {
	public final boolean visible;

	public ToggleContent(boolean visible, int changedFlags) {
		this.visible = visible;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		((Integer) changedObject).intValue();
		// Flags always derive from the constant 1.
		int flags = z2_2.a(1);
		WhatsNewComposables.FadeOverlay(this.visible, composer, flags);
		return Unit.INSTANCE;
	}
}
