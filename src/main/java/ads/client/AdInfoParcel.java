/*
 * Carries one ad request's details across a Parcel in the SafeParcel format: writeToParcel writes
 * each field under a fixed numeric id, and AdInfoParcelCreator, exposed as CREATOR, reads those
 * ids back into a new instance. The ids 1 to 8 are the contract between the two classes, so
 * changing one side without the other breaks decoding.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdInfoParcel extends AbstractSafeParcelable {
    public final String requestAgent;

    /**
     * Unlike most fields, timestamp and adSize are not final, so replacing them after construction
     * changes what a later writeToParcel sends.
     */
    public long timestamp;

    public AdSizeParcel adSize;

    public final Bundle extras;

    public final String adUnitId;

    public final String contentUrl;

    public final String adMarkup;

    public final String requestId;
    public static final Parcelable.Creator<AdInfoParcel> CREATOR = new AdInfoParcelCreator();

    public AdInfoParcel(String requestAgent, long timestamp, AdSizeParcel adSize, Bundle extras, String adUnitId, String contentUrl, String adMarkup, String requestId) {
        this.requestAgent = requestAgent;
        this.timestamp = timestamp;
        this.adSize = adSize;
        this.extras = extras;
        this.adUnitId = adUnitId;
        this.contentUrl = contentUrl;
        this.adMarkup = adMarkup;
        this.requestId = requestId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false leaves a null value out of the parcel instead of writing a null marker,
        // and the creator then keeps its null default for that id.
        SafeParcelWriter.writeString(parcel, 1, this.requestAgent, false);
        SafeParcelWriter.writeLong(parcel, 2, this.timestamp);
        SafeParcelWriter.writeParcelable(parcel, 3, this.adSize, flags, false);
        SafeParcelWriter.writeBundle(parcel, 4, this.extras, false);
        SafeParcelWriter.writeString(parcel, 5, this.adUnitId, false);
        SafeParcelWriter.writeString(parcel, 6, this.contentUrl, false);
        SafeParcelWriter.writeString(parcel, 7, this.adMarkup, false);
        SafeParcelWriter.writeString(parcel, 8, this.requestId, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
