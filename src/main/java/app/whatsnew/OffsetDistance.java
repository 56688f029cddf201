package app.whatsnew;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class OffsetDistance implements Function0 {
	public final PagerState pagerState;
	public final int page;

	public OffsetDistance(PagerState pagerState, int page) {
		this.pagerState = pagerState;
		this.page = page;
	}

	@Override
	public final Object invoke() {
		// Absolute distance between the given page and the current scroll position
		int page = this.page;
		PagerState pagerState = this.pagerState;
		// Example: currentPage 2, currentPageOffsetFraction 0.25 and page 3 give |0.25 + (2 - 3)| = 0.75.
		float pageDelta = pagerState.getCurrentPage() - page;
		return Math.abs(pagerState.getCurrentPageOffsetFraction() + pageDelta);
	}
}
