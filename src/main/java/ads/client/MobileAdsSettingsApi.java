/*
 * Declares the mobile ads settings operations as an IInterface, such as volume and mute,
 * initialization, app identity and the ad inspector. MobileAdsSettingsStub overrides methods of
 * these same names with fixed fallback behaviour.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.b10;

import dynamic.IObjectWrapper;

import java.util.List;

public interface MobileAdsSettingsApi extends IInterface {
    void setAdInspectorCallback(AdInspectorCallback p0);

    float getVolume();

    void setOnInitializationListener(b10 p0);

    void setAppMuted(boolean p0);

    boolean isAppMuted();

    void setRewardedListener(a40 p0);

    void setPlatform(String p0);

    void setAppVolumeListener(AppVolumeListener p0);

    void setCompatibilityMode(boolean p0);

    void setAppName(String p0);

    void openAdInspector(IObjectWrapper p0, String p1);

    void showAdInspector(IObjectWrapper p0, String p1);

    void setVolume(float p0);

    void openDebugMenu();

    String getVersionString();

    /**
     * Returns a raw List, so the compiler does not check the element type.
     */
    List getInitializationStatus();

    void setAppKey(String p0);

    void initialize();
}
