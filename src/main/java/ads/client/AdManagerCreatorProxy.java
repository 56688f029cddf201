/*
 * Asks a remote creator, reached through a binder, to build an ad manager and returns the binder
 * from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.wl_2;
import com.google.android.gms.internal.ads.yl_2;

import dynamic.ObjectWrapper;

public final class AdManagerCreatorProxy extends wl_2 {
    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder newAdManager(ObjectWrapper objectWrapper, AdSize adSize, String str, a40 adapter, int type) {
        // Values are written in a fixed order: wrapper, size, str, adapter, the constant
        // 252530000, then type. The receiver must read them in that order. The reply's binder is
        // read before the reply is recycled.
        Parcel data = y();
        yl_2.e(data, objectWrapper);
        yl_2.c(data, adSize);
        data.writeString(str);
        yl_2.e(data, adapter);
        data.writeInt(252530000);
        data.writeInt(type);
        Parcel reply = v0(2, data);
        IBinder strongBinder = reply.readStrongBinder();
        reply.recycle();
        return strongBinder;
    }
}
