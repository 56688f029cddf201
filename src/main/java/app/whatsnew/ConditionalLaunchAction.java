/*
 * Handles the footer button press, and chooses its path from the last-page flag captured when it
 * was built. Before the last page, it launches a WhatsNewFooterEffect on the pager state in the
 * given scope, with an empty context and default start. On the last page, it only calls onFinish.
 */
package app.whatsnew;

import androidx.compose.foundation.pager.PagerState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalLaunchAction implements Function0 {
	public final boolean isLastPage;
	public final CoroutineScope scope;
	public final Function0 onFinish;
	public final PagerState pagerState;

	public ConditionalLaunchAction(boolean isLastPage, CoroutineScope scope, Function0 onFinish, PagerState pagerState) {
		this.isLastPage = isLastPage;
		this.scope = scope;
		this.onFinish = onFinish;
		this.pagerState = pagerState;
	}

	@Override
	public final Object invoke() {
		if (!this.isLastPage) {
			WhatsNewFooterEffect effect = new WhatsNewFooterEffect(this.pagerState, null);
			// The returned Job is discarded, so invoke returns right away without waiting for the
			// effect to finish.
			BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
		} else {
			this.onFinish.invoke();
		}
		return Unit.INSTANCE;
	}
}
