/*
 * Safe-parcelable description of where location results are delivered: a type code plus the
 * binders, PendingIntent and listener id that type uses. Each static factory fixes the type and
 * fills only its own fields, leaving the rest null. LocationReceiverCreator reads the same field
 * ids back. Id 5 is reserved, so the numbering jumps from 4 to 6 and no field may reuse 5.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "LocationReceiverCreator")
@SafeParcelable.Reserved({5})
public final class LocationReceiver extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationReceiver> CREATOR = new LocationReceiverCreator();
    @SafeParcelable.Field(getter = "getBinderReceiver", id = 3)
    public final IBinder binderReceiver;
    @SafeParcelable.Field(getter = "getListenerId", id = 6)
    public final String listenerId;
    @SafeParcelable.Field(getter = "getOldBinderReceiver", id = 2)
    public final IBinder oldBinderReceiver;
    @SafeParcelable.Field(getter = "getPendingIntentReceiver", id = 4)
    public final PendingIntent pendingIntentReceiver;
    @SafeParcelable.Field(getter = "getType", id = 1)
    public final int type;

    @SafeParcelable.Constructor
    public LocationReceiver(@SafeParcelable.Param(id = 1) int i, @SafeParcelable.Param(id = 2) IBinder iBinder, @SafeParcelable.Param(id = 3) IBinder iBinder2, @SafeParcelable.Param(id = 4) PendingIntent pendingIntent, @SafeParcelable.Param(id = 6) String str) {
        this.type = i;
        this.oldBinderReceiver = iBinder;
        this.binderReceiver = iBinder2;
        this.pendingIntentReceiver = pendingIntent;
        this.listenerId = str;
    }

    // Type 3: only the PendingIntent is set, so forPendingIntent(pi) yields type 3 with both
    // binders and listenerId null.
    public static LocationReceiver forPendingIntent(PendingIntent pendingIntent) {
        return new LocationReceiver(3, null, null, pendingIntent, null);
    }

    // Type 4: the stub itself is stored as the field 3 binder, and the listener id stays null.
    public static LocationReceiver forBinderReceiver(LocationStatusStub locationStatusStub) {
        return new LocationReceiver(4, null, locationStatusStub, null, null);
    }

    // Type 1: the first stub goes into field 2, the second into field 3, and the string becomes
    // the listener id; a null first stub stays null.
    public static LocationReceiver forOldBinderReceivers(LocationListenerStub locationListenerStub, LocationListenerStub locationListenerStub2, String str) {
        return new LocationReceiver(1, locationListenerStub == null ? null : locationListenerStub, locationListenerStub2, null, str);
    }

    // Type 2 uses the same layout as type 1, but with LocationCallbacksHolder objects.
    public static LocationReceiver forLegacyListener(LocationCallbacksHolder locationCallbacksHolder, LocationCallbacksHolder locationCallbacksHolder2, String str) {
        return new LocationReceiver(2, locationCallbacksHolder == null ? null : locationCallbacksHolder, locationCallbacksHolder2, null, str);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        SafeParcelWriter.writeIBinder(parcel, 2, this.oldBinderReceiver, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.binderReceiver, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.pendingIntentReceiver, i, false);
        // writeNull false drops null fields from the parcel, so a type 3 receiver carries only
        // fields 1 and 4.
        SafeParcelWriter.writeString(parcel, 6, this.listenerId, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
