/*
 * Handles each emitted long, whose value is not read, by launching an OnboardingCollection for the
 * fragment in the given scope. No launch happens while the fragment has a pending deep-link
 * intent.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;
import com.dorvenia.planefinder.ui.map.OnboardingCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapFragmentFlowCollector implements Function1 {
    public final MapFragment $fragment;
    public final kotlinx.coroutines.CoroutineScope $this_collectWhenStarted;

    public MapFragmentFlowCollector(MapFragment mapFragment, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.$fragment = mapFragment;
        this.$this_collectWhenStarted = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).longValue();
        if (!this.$fragment.hasDeepLinkIntent) {
            kotlinx.coroutines.BuildersKt.launch(this.$this_collectWhenStarted, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new OnboardingCollection(this.$fragment).invoke(continuation));
        }
        // The flag is cleared on every call, so a deep link suppresses onboarding for one emission
        // only. With the flag true, the first call launches nothing and the next one launches.
        this.$fragment.hasDeepLinkIntent = false;
        return Unit.INSTANCE;
    }
}
