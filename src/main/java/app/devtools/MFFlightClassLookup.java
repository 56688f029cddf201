package app.devtools;

import com.dorvenia.planefinder.PlaneFinderApplication;
import com.dorvenia.planefinder.api.models.MFFlight;

import kotlin.jvm.functions.Function0;

/**
 * Reads sharedConfig on every invoke, so it must be non-null by then.
 */
public final class MFFlightClassLookup implements Function0 {
    @Override
    public final Object invoke() {
        zn.b0_2 config = PlaneFinderApplication.sharedConfig;
        return config.b(MFFlight.class, bo.b_2.a);
    }
}
