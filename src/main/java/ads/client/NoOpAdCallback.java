/*
 * Implements the jw callback with nothing to do: each method declared here has an empty body, and
 * C returns null for any string.
 */
package ads.client;

import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.jw;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class NoOpAdCallback extends jw {
    public NoOpAdCallback() {
    }

    @Override
    public final IObjectWrapper C(String str) {
        return null;
    }

    @Override
    public final void A5(IObjectWrapper iObjectWrapper) {
    }

    /**
     * Because e2 is synchronized, concurrent calls briefly serialize on this object's lock even
     * though the body is empty.
     */
    @Override
    public final synchronized void e2(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void l6(ObjectWrapper objectWrapper, int i) {
    }

    @Override
    public final void S4(IObjectWrapper objectWrapper) {
    }

    @Override
    public final void n1(IObjectWrapper objectWrapper) {
    }

    @Override
    public final void v5(IObjectWrapper objectWrapper, String str) {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void O2(ew callback) {
    }
}
