/*
 * Task-based settings client bound to LocationApi.API with no options and default settings. Each
 * method builds a TaskApiCall around a RemoteCall and runs it with doRead. The returned Task
 * completes when that RemoteCall completes the TaskCompletionSource it is given.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.zzo;
import com.google.android.gms.tasks.Task;

public final class LocationSettingsClient extends GoogleApi implements SettingsClient {
    public LocationSettingsClient(@NonNull Activity activity) {
        super(activity, LocationApi.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public LocationSettingsClient(@NonNull Context context) {
        super(context, LocationApi.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest locationSettingsRequest) {
        // The RemoteCall is y2_2 built from the request, which is passed on unchecked; the method
        // key is given to the builder as is.
        return doRead(TaskApiCall.builder().run(new com.google.android.gms.internal.ads.y2_2(locationSettingsRequest)).setMethodKey(2426).build());
    }

    @Override
    public final Task<Boolean> isGoogleLocationAccuracyEnabled() {
        // Reuses the stateless LocationAvailabilityCall and declares zzo.zzm as a required feature
        // of the call.
        return doRead(TaskApiCall.builder().run(LocationAvailabilityCall.INSTANCE).setMethodKey(2444).setFeatures(zzo.zzm).build());
    }
}
