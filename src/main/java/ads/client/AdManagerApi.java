/*
 * Declares the operations callers use on an ad manager object, covering loading, lifecycle,
 * listeners, sizing and state queries, and extends IInterface so an implementation can sit behind
 * a binder. The parameters are unnamed, so each method's meaning rests on its types.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.vn_2;
import com.google.android.gms.internal.ads.wt;
import com.google.android.gms.internal.ads.z90;

import dynamic.IObjectWrapper;

public interface AdManagerApi extends IInterface {

    void setAdSize(AdSize p0);

    void setDeferredAction(DeferredAction p0);

    void setCallback(z90 p0);

    void destroy();

    void setAdLoadCallback(AdLoadCallback p0);

    void recordImpression();

    void stopLoading();

    Bundle getExtras();

    void prepareAd();

    void setNativeAdListener(vn_2 p0);

    void reloadAd();

    void setVideoOptions(wt p0);

    void setAppEventListener(Clock p0);

    void setTooltipAction(ResetTooltipsAction p0);

    String getMediationAdapterClassName();

    /**
     * The view comes back inside an IObjectWrapper, the same wrapper type that bindView accepts,
     * so no View crosses this interface directly.
     */
    IObjectWrapper getWrappedAdView();

    long getRefreshDelay();

    void refreshAd();

    boolean isInitialized();

    boolean isReady();

    /**
     * Returns a boolean, whereas loadAdWithPosition takes the same SidePosition plus an
     * AdStatusCallback and returns nothing.
     */
    boolean loadAd(SidePosition p0);

    ResetTooltipsAction getAppEventListener();

    AdMetadata getAdMetadata();

    void pause();

    void setRefreshTimeout(long p0);

    void bindView(IObjectWrapper p0);

    void setAdLoadOptions(AdLoadOptions p0);

    void clearAds();

    void loadAdWithPosition(SidePosition p0, AdStatusCallback p1);

    boolean isLoading();

    void setManualImpressionsEnabled(boolean p0);

    void setImmersiveMode(boolean p0);

    void setAdListener(AdListener p0);

    IntentFactory getVideoController();

    String getResponseInfo();

    AdListenerWrapper getAdListener();

    void onPause();

    void setIntentFactory(IntentFactory p0);

    void showManualImpressions();

    void resume();

    String getAdUnitId();

    AdSize getAdSize();

    void setAdRequestCallback(AdRequestCallback p0);
}
