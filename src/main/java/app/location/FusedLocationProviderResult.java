/*
 * Parcelable Result that carries only a Status, written as safe-parcel field 1. Id 1000 is
 * reserved, so no field may use it. getStatus returns the stored status unchanged.
 * TaskResultCallback reads the same field directly to choose between a result and an ApiException.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "FusedLocationProviderResultCreator")
@SafeParcelable.Reserved({1000})
public final class FusedLocationProviderResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<FusedLocationProviderResult> CREATOR;
    @SafeParcelable.Field(getter = "getStatus", id = 1)
    public final Status status;

    static {
        new FusedLocationProviderResult(Status.RESULT_SUCCESS);
        CREATOR = new FusedLocationProviderResultCreator();
    }

    @SafeParcelable.Constructor
    public FusedLocationProviderResult(@SafeParcelable.Param(id = 1) Status status2) {
        this.status = status2;
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status getStatus() {
        return this.status;
    }

    @Override // com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // A null status is omitted from the parcel because writeNull is false.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
