/*
 * Declares the calls a client can make on the remote location manager service, as an IInterface so
 * an implementation can hand back its binder. Each method stands for one remote call, with
 * requests, locations and PendingIntents passed as arguments and callback objects passed alongside
 * for the outcome. Only four methods return a value: getLocationAvailability, getLocation and the
 * two that return an ICancelToken. Several deprecated calls have a newer counterpart that adds a
 * BooleanStatusCallback, such as injectLocation and injectLocationWithCallback, or setMockMode and
 * setMockModeWithCallback.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;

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

public interface LocationManagerService extends IInterface {
    @Deprecated
    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent,
                      GeofencingCallbacks geofencingCallbacks);

    @Deprecated
    void addGeofenceRecords(LocationRecord locationRecord, GeofencingCallbacks geofencingCallbacks);

    void addGeofencesWithCallback(GeofencingRequest geofencingRequest,
                                  PendingIntent pendingIntent,
                                  BooleanStatusCallback booleanStatusCallback);

    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest,
                               LocationSettingsCallbackBase locationSettingsCallbackBase);

    @Deprecated
    void flushLocations(LocationRequestUpdateData locationRequestUpdateData);

    /**
     * Unlike most calls here it waits for the service's reply and returns the availability decoded
     * from it; the String is sent unchanged.
     */
    @Deprecated
    LocationAvailability getLocationAvailability(String str);

    @Deprecated
    void getLastLocationUpdates(LastLocationRequest lastLocationRequest,
                                LocationStatusStub locationStatusStub);

    @Deprecated
    Location getLocation();

    void removeActivityUpdates(PendingIntent pendingIntent, StatusCallback statusCallback);

    void removeGeofences(PendingIntent pendingIntent, StatusCallback statusCallback);

    void removeLocationUpdates(PendingIntent pendingIntent);

    void requestActivityTransitionUpdates(
            ActivityTransitionRequest activityTransitionRequest,
            PendingIntent pendingIntent,
            StatusCallback statusCallback);

    /**
     * The receiver comes before the request in this call, while requestLastLocation takes the
     * request first, so implementations must keep each call's own order.
     */
    void requestLocationUpdates(LocationReceiver locationReceiver,
                                LocationRequest locationRequest,
                                BooleanStatusCallback booleanStatusCallback);

    @Deprecated
    void injectLocation(Location location);

    void requestLastLocation(LastLocationRequest lastLocationRequest,
                             LocationReceiver locationReceiver);

    void requestLocationStream(LocationReceiver locationReceiver,
                               BooleanStatusCallback booleanStatusCallback);

    /**
     * Returns an ICancelToken the caller can use to cancel the pending request;
     * requestCurrentLocation is the non-deprecated form and takes a LocationReceiver instead of a
     * status stub.
     */
    @Deprecated
    ICancelToken getCurrentLocationUpdates(CurrentLocationRequest currentLocationRequest,
            LocationStatusStub locationStatusStub);

    void registerResultCallback(ResultCallback2 resultCallback2);

    void requestActivityRecognition(
            DeviceOrientationRequestUpdateData deviceOrientationRequestUpdateData);

    void requestSleepSegmentInfo(zzad zzad, LocationReceiver locationReceiver);

    ICancelToken requestCurrentLocation(CurrentLocationRequest currentLocationRequest,
            LocationReceiver locationReceiver);

    void requestLocationRecord(LocationRecord locationRecord,
                               BooleanStatusCallback booleanStatusCallback);

    void requestSleepSegmentUpdates(PendingIntent pendingIntent,
            SleepSegmentRequest sleepSegmentRequest, SleepSegmentCallback sleepSegmentCallback);

    void requestPendingIntentUpdates(zzb zzb, PendingIntent pendingIntent,
                                     StatusCallback statusCallback);

    void injectLocationWithCallback(Location location,
                                    BooleanStatusCallback booleanStatusCallback);

    /**
     * Older form of setMockModeWithCallback; the flag is sent with no way for the caller to learn
     * the outcome.
     */
    @Deprecated
    void setMockMode(boolean enabled);

    void setMockModeWithCallback(boolean enabled, BooleanStatusCallback booleanStatusCallback);

    void setMinUpdateInterval(long intervalMillis, PendingIntent pendingIntent);

    void unregisterCallback(ListenerCallback listenerCallback);
}
