/*
 * Client-side binder proxy for the location manager service: each method takes a fresh parcel from
 * obtainParcel, writes its arguments in parameter order and sends them with a fixed transaction
 * code through transact, or through transactForResult when a reply must be decoded. Parcelable
 * arguments go through ParcelUtils.writeParcelable and callbacks through
 * ParcelUtils.writeStrongInterface. The codes and the write order form the contract with the
 * service, so changing either makes the service misread the call. Reply parcels are recycled only
 * after their value has been read out.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzb;

public final class LocationManagerServiceProxy extends BinderProxyBase
        implements LocationManagerService {

    /**
     * Wraps the service's IBinder and names the service interface this proxy targets, which the
     * base uses for every transaction.
     */
    public LocationManagerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent,
                                   GeofencingCallbacks geofencingCallbacks) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, geofencingRequest);
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(obtainParcel, geofencingCallbacks);
        // Code 57 is the deprecated geofence call; addGeofencesWithCallback sends the same two
        // parcelables in the same order under code 97, with a BooleanStatusCallback in place of
        // GeofencingCallbacks.
        transact(57, obtainParcel);
    }

    @Override
    public final void addGeofenceRecords(LocationRecord locationRecord,
                                         GeofencingCallbacks geofencingCallbacks) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, locationRecord);
        ParcelUtils.writeStrongInterface(obtainParcel, geofencingCallbacks);
        transact(74, obtainParcel);
    }

    @Override
    public final void addGeofencesWithCallback(GeofencingRequest geofencingRequest,
                                               PendingIntent pendingIntent,
                                               BooleanStatusCallback booleanStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, geofencingRequest);
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(obtainParcel, booleanStatusCallback);
        transact(97, obtainParcel);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest,
                                            LocationSettingsCallbackBase locationSettingsCallbackBase) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, locationSettingsRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, locationSettingsCallbackBase);
        // A null String fills the third argument slot after the callback; leaving it out would
        // leave the parcel one field short of what code 63 carries.
        obtainParcel.writeString(null);
        transact(63, obtainParcel);
    }

    @Override
    public final void flushLocations(LocationRequestUpdateData locationRequestUpdateData) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, locationRequestUpdateData);
        transact(59, obtainParcel);
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        // transactForResult returns the reply parcel, from which the availability is rebuilt
        // through its CREATOR; the reply is recycled only afterwards, since reading from a
        // recycled parcel is not allowed.
        Parcel transactForResult = transactForResult(34, obtainParcel);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelUtils.readParcelable(transactForResult,
                LocationAvailability.CREATOR);
        transactForResult.recycle();
        return locationAvailability;
    }

    @Override
    public final void getLastLocationUpdates(LastLocationRequest lastLocationRequest,
                                             LocationStatusStub locationStatusStub) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, lastLocationRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, locationStatusStub);
        // Deprecated counterpart of requestLastLocation: the status stub goes as a strong
        // interface under code 82, where the newer call sends a LocationReceiver as a Parcelable
        // under code 90.
        transact(82, obtainParcel);
    }

    @Override
    public final Location getLocation() {
        // No arguments are written: the parcel from obtainParcel is sent as-is under code 7, and
        // the reply holds the Location, read back through Location.CREATOR.
        Parcel transactForResult = transactForResult(7, obtainParcel());
        Location location = (Location) ParcelUtils.readParcelable(transactForResult, Location.CREATOR);
        transactForResult.recycle();
        return location;
    }

    @Override
    public final void removeActivityUpdates(PendingIntent pendingIntent,
                                            StatusCallback statusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(obtainParcel, statusCallback);
        transact(73, obtainParcel);
    }

    @Override
    public final void removeGeofences(PendingIntent pendingIntent, StatusCallback statusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(obtainParcel, statusCallback);
        // removeGeofences and removeActivityUpdates write the same layout, a PendingIntent then a
        // callback, so the code alone (69 versus 73) selects the call.
        transact(69, obtainParcel);
    }

    @Override
    public final void removeLocationUpdates(PendingIntent pendingIntent) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        // Only the PendingIntent is sent under code 6, with no callback, so the caller gets no
        // report of the outcome.
        transact(6, obtainParcel);
    }

    @Override
    public final void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest,
                                                       PendingIntent pendingIntent,
                                                       StatusCallback statusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, activityTransitionRequest);
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(obtainParcel, statusCallback);
        transact(72, obtainParcel);
    }

    @Override
    public final void injectLocationWithCallback(Location location,
                                                 BooleanStatusCallback booleanStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        // Callback form of injectLocation: code 85 instead of 13, with the status callback written
        // after the location.
        ParcelUtils.writeParcelable(obtainParcel, location);
        ParcelUtils.writeStrongInterface(obtainParcel, booleanStatusCallback);
        transact(85, obtainParcel);
    }

    @Override
    public final void requestLocationUpdates(LocationReceiver locationReceiver,
                                             LocationRequest locationRequest,
                                             BooleanStatusCallback booleanStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        // The LocationReceiver goes through writeParcelable rather than writeStrongInterface, and
        // it is written before the request.
        ParcelUtils.writeParcelable(obtainParcel, locationReceiver);
        ParcelUtils.writeParcelable(obtainParcel, locationRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, booleanStatusCallback);
        transact(88, obtainParcel);
    }

    @Override
    public final void injectLocation(Location location) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, location);
        transact(13, obtainParcel);
    }

    @Override
    public final void requestLastLocation(LastLocationRequest lastLocationRequest,
                                          LocationReceiver locationReceiver) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, lastLocationRequest);
        ParcelUtils.writeParcelable(obtainParcel, locationReceiver);
        // Here the request precedes the receiver, the reverse of requestLocationUpdates, so each
        // call's order must be kept on its own.
        transact(90, obtainParcel);
    }

    @Override
    public final void requestLocationStream(LocationReceiver locationReceiver,
                                            BooleanStatusCallback booleanStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, locationReceiver);
        ParcelUtils.writeStrongInterface(obtainParcel, booleanStatusCallback);
        transact(89, obtainParcel);
    }

    @Override
    public final ICancelToken getCurrentLocationUpdates(CurrentLocationRequest currentLocationRequest,
                                                        LocationStatusStub locationStatusStub) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, currentLocationRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, locationStatusStub);
        Parcel transactForResult = transactForResult(87, obtainParcel);
        // The reply carries a binder that ICancelToken.Stub.asInterface wraps, giving null if the
        // service sent no binder; the reply is recycled once readStrongBinder has taken the
        // reference.
        ICancelToken asInterface = ICancelToken.Stub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final void registerResultCallback(ResultCallback2 resultCallback2) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, resultCallback2);
        transact(95, obtainParcel);
    }

    @Override
    public final void requestActivityRecognition(DeviceOrientationRequestUpdateData deviceOrientationRequestUpdateData) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, deviceOrientationRequestUpdateData);
        transact(75, obtainParcel);
    }

    @Override
    public final void requestSleepSegmentInfo(zzad zzad, LocationReceiver locationReceiver) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, zzad);
        ParcelUtils.writeParcelable(obtainParcel, locationReceiver);
        transact(91, obtainParcel);
    }

    @Override
    public final ICancelToken requestCurrentLocation(CurrentLocationRequest currentLocationRequest,
                                                     LocationReceiver locationReceiver) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, currentLocationRequest);
        ParcelUtils.writeParcelable(obtainParcel, locationReceiver);
        Parcel transactForResult = transactForResult(92, obtainParcel);
        // Same reply handling as getCurrentLocationUpdates, but the receiver goes as a Parcelable
        // under code 92 rather than a strong interface under code 87.
        ICancelToken asInterface = ICancelToken.Stub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final void requestLocationRecord(LocationRecord locationRecord,
                                            BooleanStatusCallback booleanStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, locationRecord);
        ParcelUtils.writeStrongInterface(obtainParcel, booleanStatusCallback);
        transact(98, obtainParcel);
    }

    @Override
    public final void requestSleepSegmentUpdates(PendingIntent pendingIntent,
                                                 SleepSegmentRequest sleepSegmentRequest,
                                                 SleepSegmentCallback sleepSegmentCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        ParcelUtils.writeParcelable(obtainParcel, sleepSegmentRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, sleepSegmentCallback);
        // The PendingIntent is written first here, followed by the request and then the callback,
        // under code 79.
        transact(79, obtainParcel);
    }

    @Override
    public final void requestPendingIntentUpdates(zzb zzb, PendingIntent pendingIntent,
                                                  StatusCallback statusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, zzb);
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        ParcelUtils.writeStrongInterface(obtainParcel, statusCallback);
        transact(70, obtainParcel);
    }

    @Override
    public final void setMockMode(boolean enabled) {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtils.flags;
        // The boolean is sent as an int, 1 for true and 0 for false; setMockModeWithCallback uses
        // the same encoding under code 84 and adds the callback after it.
        obtainParcel.writeInt(enabled ? 1 : 0);
        transact(12, obtainParcel);
    }

    @Override
    public final void setMockModeWithCallback(boolean enabled, BooleanStatusCallback booleanStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtils.flags;
        obtainParcel.writeInt(enabled ? 1 : 0);
        ParcelUtils.writeStrongInterface(obtainParcel, booleanStatusCallback);
        transact(84, obtainParcel);
    }

    @Override
    public final void setMinUpdateInterval(long intervalMillis, PendingIntent pendingIntent) {
        Parcel obtainParcel = obtainParcel();
        // Writes the interval, then a constant 1, then the PendingIntent; the fixed int always
        // sits between the other two, so these three writes must stay in this order.
        obtainParcel.writeLong(intervalMillis);
        int i = ParcelUtils.flags;
        obtainParcel.writeInt(1);
        ParcelUtils.writeParcelable(obtainParcel, pendingIntent);
        transact(5, obtainParcel);
    }

    @Override
    public final void unregisterCallback(ListenerCallback listenerCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, listenerCallback);
        transact(67, obtainParcel);
    }
}
