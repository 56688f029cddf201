/*
 * Sends a single traffic on/off request to a remote object over a binder, encoding the flag as an
 * int.
 */
package map.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BaseProxy;
import ipc.ParcelHelper;

public final class TrafficSettingProxy extends BaseProxy implements IInterface {
    public TrafficSettingProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final void setTrafficEnabled(boolean enabled) {
        Parcel data = obtainData();
        // reads the helper's field before the flag is written
        int i = ParcelHelper.INIT_MARKER;
        // True is written as 1 and false as 0.
        data.writeInt(enabled ? 1 : 0);
        transactVoid(7, data);
    }
}
