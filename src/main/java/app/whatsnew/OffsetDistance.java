package app.whatsnew;

import j0.c1_2;

import kotlin.jvm.functions.Function0;

public final class OffsetDistance implements Function0 {
	public final c1_2 pagerState;
	public final int page;

	public OffsetDistance(c1_2 pagerState, int page) {
		this.pagerState = pagerState;
		this.page = page;
	}

	@Override
	public final Object invoke() {
		// Absolute distance between the given page and the current scroll position
		int page = this.page;
		c1_2 pagerState = this.pagerState;
		// Example: k() of 2, l() of 0.25 and page 3 give |0.25 + (2 - 3)| = 0.75.
		float pageDelta = pagerState.k() - page;
		return Math.abs(pagerState.l() + pageDelta);
	}
}
