/*
 * Draws the subscription page. It applies one fixed color as a background over
 * androidx.compose.foundation.layout.g_2.c and passes the result through q3_2.b to nh_2.a. The
 * content slot of nh_2.a is a SubscriptionContentBody built with that same color and the pager
 * state, last-page flag, feature list and both callbacks.
 */
package app.whatsnew;

import e0.q3_2;

import g2.f1_2;

import app.ui.nh_2;

import j0.c1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionContent implements Function2 {
	public final c1_2 pagerState;
	public final boolean isLastPage;
	public final List features;
	public final Function0 onAction;
	public final Function0 onClose;

	public SubscriptionContent(j0.e_2 pagerState, boolean isLastPage, List features, Function0 onAction, Function0 onClose) {
		this.pagerState = pagerState;
		this.isLastPage = isLastPage;
		this.features = features;
		this.onAction = onAction;
		this.onClose = onClose;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		int changed = (Integer) changedObject;
		// When composer.D returns false (for example, changed equal to 2), only composer.y runs
		// and nothing is built.
		if (composer.D(changed & 1, (changed & 3) != 2)) {
			// The color is computed once and used for both the background and the body, so the two
			// always match.
			long color = g2.e0_2.c(4278193951L);
			nh_2.a(q3_2.b(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.g_2.c, color, f1_2.a)), null,
					0L, 0L, 0.0F, 0.0F, null,
					t1.g_2.c(666856702, true, new SubscriptionContentBody(color, pagerState, isLastPage, features, onAction, onClose), composer),
					composer, 12582912, 126);
		} else {
			composer.y();
		}
		return Unit.INSTANCE;
	}
}
