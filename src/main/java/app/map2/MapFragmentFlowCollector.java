package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;
import com.dorvenia.planefinder.ui.map.OnboardingCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Collector that starts onboarding collection unless a deep link is pending.
 */
public final class MapFragmentFlowCollector implements Function1 {
    public final MapFragment $fragment;
    public final mp.i0_2 $this_collectWhenStarted;

    public MapFragmentFlowCollector(MapFragment mapFragment, mp.i0_2 coroutineScope) {
        this.$fragment = mapFragment;
        this.$this_collectWhenStarted = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).longValue();
        // The flag is cleared after every emission, so a deep link suppresses onboarding for only
        // one emission.
        if (!this.$fragment.hasDeepLinkIntent) {
            mp.f_2.c(this.$this_collectWhenStarted, null, null, new OnboardingCollection(this.$fragment, null), 3);
        }
        this.$fragment.hasDeepLinkIntent = false;
        return Unit.INSTANCE;
    }
}
