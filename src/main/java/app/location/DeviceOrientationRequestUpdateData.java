/*
 * Safe-parcelable message pairing an operation code with a device-orientation request and two
 * optional callback binders. The constructor turns incoming IBinders into typed interfaces, and
 * writeToParcel turns them back into binders with asBinder. An object can therefore be written and
 * read again through the DeviceOrientationRequestUpdateDataCreator named in the annotation. Field
 * ids 1 to 4 here must match the ids that creator reads.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.location.zzs;
import com.google.android.gms.location.zzt;

@SafeParcelable.Class(creator = "DeviceOrientationRequestUpdateDataCreator")
public final class DeviceOrientationRequestUpdateData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeviceOrientationRequestUpdateData> CREATOR = new DeviceOrientationRequestUpdateDataCreator();
    /**
     * When field 1 is absent from a parcel, the annotation's default is OPERATION_ADD.
     */
    @SafeParcelable.Field(defaultValueUnchecked = "DeviceOrientationRequestUpdateData.OPERATION_ADD", id = 1)
    public final int operation;
    @SafeParcelable.Field(defaultValueUnchecked = "null", id = 2)
    public final DeviceOrientationRequestInternal request;
    @SafeParcelable.Field(defaultValueUnchecked = "null", getter = "getDeviceOrientationListenerBinder", id = 3, type = "android.os.IBinder")
    public final zzt listener;
    @SafeParcelable.Field(defaultValueUnchecked = "null", getter = "getFusedLocationProviderCallbackBinder", id = 4, type = "android.os.IBinder")
    public final FusedLocationCallbackInterface fusedLocationProviderCallback;

    @SafeParcelable.Constructor
    public DeviceOrientationRequestUpdateData(@SafeParcelable.Param(id = 1) int i, @SafeParcelable.Param(id = 2) DeviceOrientationRequestInternal deviceOrientationRequestInternal, @SafeParcelable.Param(id = 3) IBinder iBinder, @SafeParcelable.Param(id = 4) IBinder iBinder2) {
        this.operation = i;
        this.request = deviceOrientationRequestInternal;
        // A null binder stays null; otherwise zzs.zzb supplies the listener interface for it.
        this.listener = iBinder == null ? null : zzs.zzb(iBinder);
        FusedLocationCallbackInterface fusedLocationCallbackInterface = null;
        if (iBinder2 != null) {
            // queryLocalInterface returns the stub itself when the binder lives in this process,
            // so in-process callers are used directly. A remote binder, or one whose local
            // interface is another type, gets a FusedLocationCallbackProxy instead.
            IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            fusedLocationCallbackInterface = queryLocalInterface instanceof FusedLocationCallbackInterface ? (FusedLocationCallbackInterface) queryLocalInterface : new FusedLocationCallbackProxy(iBinder2);
        }
        this.fusedLocationProviderCallback = fusedLocationCallbackInterface;
    }

    @Override // com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.operation);
        // With writeNull false, a null request or binder is left out of the parcel rather than
        // written as null, so the reader falls back to its default.
        SafeParcelWriter.writeParcelable(parcel, 2, this.request, i, false);
        zzt orientationListener = this.listener;
        IBinder iBinder = null;
        // Listeners are sent as raw binders, since only the binder, not the interface object, can
        // cross processes.
        SafeParcelWriter.writeIBinder(parcel, 3, orientationListener == null ? null : orientationListener.asBinder(), false);
        FusedLocationCallbackInterface fusedLocationCallbackInterface = this.fusedLocationProviderCallback;
        if (fusedLocationCallbackInterface != null) {
            iBinder = fusedLocationCallbackInterface.asBinder();
        }
        SafeParcelWriter.writeIBinder(parcel, 4, iBinder, false);
        // Patches the header with the total length so readers can bound or skip this object.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
