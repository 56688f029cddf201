/*
 * Converts between map coordinates and screen positions, and fetches the visible region, by
 * sending requests over a binder to a remote projection. Screen points travel as ObjectWrapper
 * binders and coordinates as parcelable LatLng values. Replies come back either as parcelables or
 * as an IObjectWrapper.
 */
package map.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.WrapperFactory;
import ipc.BaseProxy;
import ipc.ParcelHelper;
import region.VisibleRegion;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

import com.google.android.gms.maps.model.LatLng;

public final class ProjectionProxy extends BaseProxy implements ProjectionDelegate {
    public ProjectionProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final LatLng fromScreenLocation(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongBinder(data, objectWrapper);
        Parcel reply = transactForResult(1, data);
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(reply, LatLng.CREATOR);
        // The reply is recycled only after the LatLng has been read from it, because recycling
        // first would let the parcel's storage be reused before the read.
        reply.recycle();
        return latLng;
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel reply = transactForResult(3, obtainData());
        VisibleRegion visibleRegion = (VisibleRegion) ParcelHelper.readParcelable(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return visibleRegion;
    }

    @Override
    public final IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, latLng);
        return WrapperFactory.readWrapper(transactForResult(2, data));
    }
}
