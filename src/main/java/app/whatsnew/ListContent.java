/*
 * Wraps the feature list as a composable lambda. It passes the pager state, last-page flag,
 * feature list, color and modifier to WhatsNewComposables.WhatsNewList, along with the composer it
 * receives.
 */
package app.whatsnew;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListContent implements Function2 {
	public final PagerState pagerState;
	public final boolean isLastPage;
	public final List features;
	public final long color;
	public final Modifier modifier;

	public ListContent(PagerState pagerState, boolean isLastPage, List features, long color, Modifier modifier, int changedFlags) {
		this.pagerState = pagerState;
		this.isLastPage = isLastPage;
		this.features = features;
		this.color = color;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		((Integer) changedObject).intValue();
		// The flags come from updateChangedFlags(3073) rather than the updateChangedFlags(1) used
		// by the other wrappers in this package. The incoming changed value plays no part.
		int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
		WhatsNewComposables.WhatsNewList(this.pagerState, this.isLastPage, this.features, this.color, this.modifier, composer, flags);
		return Unit.INSTANCE;
	}
}
