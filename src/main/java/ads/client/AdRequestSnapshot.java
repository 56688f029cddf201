/*
 * Captures an AdRequestBuilder's settings in one constructor call. It wraps the builder's three
 * sets in unmodifiable views and takes its bundles and test-device list as the same objects.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class AdRequestSnapshot {
    public final String requestAgent;
    public final Set keywords;
    public final Bundle extras;
    public final String contentUrl;
    public final Set neighboringContentUrls;
    public final Bundle publisherExtras;
    public final Set categoryExclusions;
    public final boolean testDeviceEnabled;
    public final ArrayList testDeviceIds;
    public final int genderCode;
    public final String contentUrlText;
    public final int requestTimeoutMillis;
    /**
     * The constructor does not set this, so it stays 0 until something assigns it.
     */
    public long timestampMillis = 0;

    public AdRequestSnapshot(AdRequestBuilder builder) {
        requestAgent = builder.requestAgent;
        // Shared, not copied: adding to the builder's list afterwards also changes this snapshot's
        // testDeviceIds, and the same holds for both bundles.
        testDeviceIds = builder.testDeviceIds;
        // An unmodifiable view still reflects later changes made through the builder's set; it
        // only blocks changes made through this field.
        keywords = Collections.unmodifiableSet(builder.keywords);
        extras = builder.extrasBundle;
        // The unmodifiable view of the custom targeting is not kept.
        Collections.unmodifiableMap(builder.customTargeting);
        contentUrl = builder.contentUrl;
        contentUrlText = builder.contentUrlText;
        genderCode = builder.genderCode;
        categoryExclusions = Collections.unmodifiableSet(builder.categoryExclusions);
        publisherExtras = builder.publisherExtras;
        neighboringContentUrls = Collections.unmodifiableSet(builder.neighboringContentUrls);
        testDeviceEnabled = builder.testDeviceEnabled;
        requestTimeoutMillis = builder.requestTimeoutMillis;
    }
}
