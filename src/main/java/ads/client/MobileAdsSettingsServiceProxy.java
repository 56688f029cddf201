package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.wl_2;

/**
 * Binder proxy whose descriptor comes from the caller. It adds no methods of its own.
 */
public final class MobileAdsSettingsServiceProxy extends wl_2 implements IInterface {
    public MobileAdsSettingsServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
