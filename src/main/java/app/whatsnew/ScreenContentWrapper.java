/*
 * Wraps WhatsNewComposables.appViewViewModel as a composable lambda. It passes both callbacks, the
 * enabled flag and the value, along with the composer.
 */
package app.whatsnew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class ScreenContentWrapper implements Function2 {
	public final Function0 onAction;
	public final Function0 onClose;
	public final boolean enabled;
	public final int value;
	public final int changedFlags;
	public final int defaultFlags;

	public ScreenContentWrapper(Function0 onAction, Function0 onClose, boolean enabled, int value, int changedFlags, int defaultFlags) {
		this.onAction = onAction;
		this.onClose = onClose;
		this.enabled = enabled;
		this.value = value;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		((Integer) changedObject).intValue();
		// Bit 0 is ORed into changedFlags, so 2 becomes 3. defaultFlags is passed through
		// unchanged as the last argument.
		int flags = z2_2.a(this.changedFlags | 1);
		WhatsNewComposables.appViewViewModel(this.onAction, this.onClose, this.enabled, this.value, composer, flags, this.defaultFlags);
		return Unit.INSTANCE;
	}
}
