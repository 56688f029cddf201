/*
 * Fallback settings object whose methods ignore their arguments and return fixed defaults. The
 * exceptions are the initialization listener, which is stored, and initialize, which logs a notice
 * and posts work to the UI thread. Callers therefore see an unmuted app at full volume and no
 * initialization statuses, whatever they set beforehand.
 */
package ads.client;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.b10;
import com.google.android.gms.internal.ads.xf0;

import dynamic.IObjectWrapper;
import util.AdLogger;
import util.UiThread;

import java.util.Collections;
import java.util.List;

public final class MobileAdsSettingsStub extends MapFragmentDirections {
    /**
     * This is the only setter here that keeps its argument; the field stays null until
     * setOnInitializationListener is called.
     */
    public b10 initializationListener;

    public MobileAdsSettingsStub() {
    }

    @Override
    public final void setAppVolumeListener(AppVolumeListener listener) {
    }

    @Override
    public final void setAppMuted(boolean muted) {
    }

    @Override
    public final void openAdInspector(IObjectWrapper objectWrapper, String str) {
    }

    @Override
    public final void showAdInspector(IObjectWrapper objectWrapper, String str) {
    }

    @Override
    public final void setOnInitializationListener(b10 listener) {
        this.initializationListener = listener;
    }

    @Override
    public final void setAppKey(String str) {
    }

    @Override
    public final void setVolume(float volume) {
    }

    @Override
    public final void setAppName(String str) {
    }

    @Override
    public final void setCompatibilityMode(boolean enabled) {
    }

    @Override
    public final void initialize() {
        AdLogger.log("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // Because the xf0 built from 1 and this is posted rather than called, it runs later on the
        // handler's thread, after initialize has returned.
        UiThread.handler.post(new xf0(1, this));
    }

    @Override
    public final void setAdInspectorCallback(AdInspectorCallback callback) {
    }

    @Override
    public final void setPlatform(String str) {
    }

    @Override
    public final boolean isAppMuted() {
        return false;
    }

    @Override
    public final void setRewardedListener(a40 listener) {
    }

    @Override
    public final float getVolume() {
        return 1.0f;
    }

    @Override
    public final String getVersionString() {
        return "";
    }

    @Override
    public final List getInitializationStatus() {
        // EMPTY_LIST is a shared immutable list, so callers cannot add to the result.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void openDebugMenu() {
    }
}
