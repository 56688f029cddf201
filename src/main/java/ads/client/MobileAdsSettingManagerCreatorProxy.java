/*
 * Asks a remote creator, through a binder, for a mobile ads settings manager and returns the
 * binder from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.wl_2;
import com.google.android.gms.internal.ads.yl_2;

import dynamic.ObjectWrapper;

public final class MobileAdsSettingManagerCreatorProxy extends wl_2 {
    public MobileAdsSettingManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }

    public final IBinder newMobileAdsSettingManager(ObjectWrapper objectWrapper) {
        // The wrapper is written first and the constant 252530000 second, sent under code 1. The
        // reply is recycled only after its binder is read.
        Parcel data = y();
        yl_2.e(data, objectWrapper);
        data.writeInt(252530000);
        Parcel reply = v0(1, data);
        IBinder strongBinder = reply.readStrongBinder();
        reply.recycle();
        return strongBinder;
    }
}
