/*
 * On each invoke, asks the application's shared Moshi instance for the JSON adapter of MFFlight
 * with no qualifier annotations. NotificationPreviewsContent remembers one of these as a callback.
 */
package app.devtools;

import com.dorvenia.planefinder.PlaneFinderApplication;
import com.dorvenia.planefinder.api.models.MFFlight;

import kotlin.jvm.functions.Function0;

public final class MFFlightClassLookup implements Function0 {
    @Override
    public final Object invoke() {
        com.squareup.moshi.Moshi config = PlaneFinderApplication.Companion.getSharedConfig();
        return config.adapter(MFFlight.class, com.squareup.moshi.internal.Util.NO_ANNOTATIONS);
    }
}
