/*
 * Base for GoogleApiClient calls against LocationApi.API that report failure as a bare Status.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class LocationResultMethod extends BaseImplementation.ApiMethodImpl {
    public LocationResultMethod(GoogleApiClient googleApiClient) {
        super(LocationApi.API, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status implements Result, so the failure status itself serves as the failed result.
        return status;
    }

    @Override
    @KeepForSdk
    public final void setResult(Object obj) {
        // Casts to Result and calls the typed overload; an argument that is not a Result throws
        // ClassCastException here.
        setResult((Result) obj);
    }
}
