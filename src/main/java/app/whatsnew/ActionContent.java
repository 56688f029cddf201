package app.whatsnew;

import androidx.compose.ui.Modifier;

import j0.c1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

/**
 * Restart lambda that re-invokes LastItemAction with the captured pager, last-page flag, callbacks
 * and modifier.
 */
public final class ActionContent implements Function2 {
	public final c1_2 pagerState;
	public final boolean isLastPage;
	public final Function0 onAction;
	public final Function0 onClose;
	public final Modifier modifier;

	public ActionContent(c1_2 pagerState, boolean isLastPage, Function0 onAction, Function0 onClose, Modifier modifier, int changedFlags) {
		this.pagerState = pagerState;
		this.isLastPage = isLastPage;
		this.onAction = onAction;
		this.onClose = onClose;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		((Integer) changedObject).intValue();
		// Flags derive from the constant 1, ignoring the incoming changed value.
		int flags = z2_2.a(1);
		WhatsNewComposables.LastItemAction(this.pagerState, this.isLastPage, this.onAction, this.onClose, this.modifier, composer, flags);
		return Unit.INSTANCE;
	}
}
