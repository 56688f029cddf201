/*
 * Wraps the last-item action as a composable lambda. Each call passes the stored pager state,
 * last-page flag, both callbacks and the modifier to WhatsNewComposables.LastItemAction, together
 * with the composer it receives. The changed argument is unboxed and then dropped, so the flags
 * passed on are always the result of updateChangedFlags(1), whatever the caller supplied.
 */
package app.whatsnew;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionContent implements Function2 {
	public final PagerState pagerState;
	public final boolean isLastPage;
	public final Function0 onAction;
	public final Function0 onClose;
	public final Modifier modifier;

	public ActionContent(PagerState pagerState, boolean isLastPage, Function0 onAction, Function0 onClose, Modifier modifier, int changedFlags) {
		this.pagerState = pagerState;
		this.isLastPage = isLastPage;
		this.onAction = onAction;
		this.onClose = onClose;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		((Integer) changedObject).intValue();
		// A null changed argument throws on the unboxing line above, so LastItemAction is never
		// reached in that case.
		int flags = RecomposeScopeImplKt.updateChangedFlags(1);
		WhatsNewComposables.LastItemAction(this.pagerState, this.isLastPage, this.onAction, this.onClose, this.modifier, composer, flags);
		return Unit.INSTANCE;
	}
}
