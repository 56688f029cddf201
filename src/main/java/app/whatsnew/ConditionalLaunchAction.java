package app.whatsnew;

import j0.c1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalLaunchAction implements Function0 {
	public final boolean isLastPage;
	public final mp.i0_2 scope;
	public final Function0 onFinish;
	public final c1_2 pagerState;

	public ConditionalLaunchAction(boolean isLastPage, mp.i0_2 scope, Function0 onFinish, c1_2 pagerState) {
		this.isLastPage = isLastPage;
		this.scope = scope;
		this.onFinish = onFinish;
		this.pagerState = pagerState;
	}

	@Override
	public final Object invoke() {
		// Before the last page the footer effect is handed to the scope with the pager state; on
		// the last page only onFinish runs.
		if (!this.isLastPage) {
			WhatsNewFooterEffect effect = new WhatsNewFooterEffect(this.pagerState, null);
			mp.f_2.c(this.scope, null, null, effect, 3);
		} else {
			this.onFinish.invoke();
		}
		return Unit.INSTANCE;
	}
}
