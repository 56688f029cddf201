/*
 * Mutable holder for ad request settings; its public fields are filled directly and then copied
 * into an AdRequestSnapshot by that class's constructor.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AdRequestBuilder {
    public String requestAgent;
    public final HashSet keywords = new HashSet();
    public final Bundle extrasBundle = new Bundle();
    public final HashMap customTargeting = new HashMap();
    public String contentUrl;
    public final HashSet neighboringContentUrls = new HashSet();
    public final Bundle publisherExtras = new Bundle();
    public final HashSet categoryExclusions = new HashSet();
    public boolean testDeviceEnabled;
    public final ArrayList testDeviceIds = new ArrayList();
    public int genderCode = -1;
    public String contentUrlText;
    /**
     * Fixed at 60000 milliseconds, which is 60 seconds, and final, so every snapshot receives this
     * same value.
     */
    public final int requestTimeoutMillis = 60000;

    public AdRequestBuilder() {
    }
}
