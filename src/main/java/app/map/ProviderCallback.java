/*
 * No-argument callback that either supplies an HTTP client for a map view or reports
 * GooglePlayUnavailable, depending on kind.
 */
package app.map;

import okhttp3.OkHttpClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProviderCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0: the view's networkClient is returned when set. Otherwise a new
                // OkHttpClient is built on each call, and it is not stored back on the view.
                OkHttpClient client = ((MapView) obj).networkClient;
                return client == null ? new OkHttpClient() : client;
            // Any other kind: the two-argument function is called with null and
            // GooglePlayUnavailable.
            default:
                ((Function2) obj).invoke(null, "GooglePlayUnavailable");
                return Unit.INSTANCE;
        }
    }
}
