/*
 * Rebuilds an AdInfoParcel from a SafeParcel-encoded Parcel by reading tagged fields until the end
 * offset given by the object header. Fields may arrive in any order, and each header's id picks
 * the local variable to fill. The constructor runs only after the loop has consumed the whole
 * object.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdInfoParcelCreator implements Parcelable.Creator {
    public AdInfoParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position where this object's data stops, and the loop must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String requestAgent = null;

        Bundle createBundle = null;

        AdSizeParcel adSizeParcel = null;

        String adUnitId = null;

        String contentUrl = null;

        String adMarkup = null;

        String requestId = null;

        // Fields that never appear keep these defaults, so a parcel carrying only ids 1 and 5
        // yields an AdInfoParcel with timestamp 0 and every other reference null. If an id
        // repeats, the later value wins.
        long l = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Unknown ids are skipped by their declared size, so a writer that adds ids
                    // beyond 8 can still be read here.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    requestAgent = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                     l = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                     adSizeParcel = (AdSizeParcel) SafeParcelReader.createParcelable(parcel, header, AdSizeParcel.CREATOR);
                    break;
                case 4:
                    createBundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    adUnitId = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    contentUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    adMarkup = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    requestId = SafeParcelReader.createString(parcel, header);
                    break;
            }
        }
        // Throws if the position is not exactly at end, which catches a header size that disagrees
        // with what was read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdInfoParcel(requestAgent, l, adSizeParcel, createBundle, adUnitId, contentUrl, adMarkup, requestId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdInfoParcel[size];
    }
}
