/*
 * Forwards a map fragment's lifecycle events, view lookup and async map request across a binder to
 * a remote implementation. Each method takes a fresh data parcel from obtainData, writes any
 * argument into it, and sends it with its own numeric code. getView needs an answer, so it uses
 * transactForResult and reads the reply into an IObjectWrapper; the other calls go through
 * transactVoid.
 */
package map.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.WrapperFactory;
import callback.CallbackListener;
import ipc.BaseProxy;
import ipc.ParcelHelper;
import wrapper.IObjectWrapper;

public final class MapFragmentProxy extends BaseProxy implements MapLifecycleDelegate {
    public MapFragmentProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void getMapAsync(CallbackListener callbackListener) {
        // The parcel carries only the listener; the method returns nothing and declares no
        // RemoteException, unlike getView.
        Parcel data = obtainData();
        ParcelHelper.writeStrongBinder(data, callbackListener);
        transactVoid(9, data);
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        return WrapperFactory.readWrapper(transactForResult(8, obtainData()));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        transactVoid(2, data);
    }

    @Override
    public final void onDestroy() {
        transactVoid(5, obtainData());
    }

    @Override
    public final void onLowMemory() {
        transactVoid(6, obtainData());
    }

    @Override
    public final void onPause() {
        transactVoid(4, obtainData());
    }

    @Override
    public final void onResume() {
        transactVoid(3, obtainData());
    }

    @Override
    public final void onStart() {
        transactVoid(13, obtainData());
    }

    @Override
    public final void onStop() {
        transactVoid(12, obtainData());
    }
}
