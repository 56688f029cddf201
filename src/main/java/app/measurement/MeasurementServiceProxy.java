/*
 * Client-side proxy that turns each measurement service call into a binder transaction on the
 * interface descriptor given to the superclass. Every method fills the parcel from v0 with its
 * arguments in a fixed order, then passes it with a numeric transaction code to v1 when nothing
 * comes back, or to y when a reply parcel is read. Methods that read a reply decode the result
 * with a CREATOR or a Parcel reader and recycle the reply before returning. The write order and
 * the code of each call together form the contract with the receiving service.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no fields, so each call stands alone and calls may be made in any order.
 */
public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.l0_2 implements MeasurementServiceApi {
    public MeasurementServiceProxy(IBinder binder) {
        // Only the binder and this fixed descriptor are handed on; the proxy keeps nothing else.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void initialize(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        // Code 4 carries only the app info, written through n0_2.b like every other parcelable
        // argument here.
        v1(4, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void logEvent(long timestamp, String name, String origin, String appId) {
        Parcel data = v0();
        // Arguments go out in declaration order, the long first and then three strings; the
        // receiver reads them back in that same sequence, so reordering these writes shifts every
        // field after the change.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(appId);
        v1(10, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void setConditionalProperty(ConditionalProperty conditionalProperty, AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, conditionalProperty);
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(12, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void setConsentSettings(AppInfo appInfo, ConsentSettings consentSettings) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        com.google.android.gms.internal.measurement.n0_2.b(data, consentSettings);
        v1(30, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void setEventListener(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(20, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void logEventWithBundle(AppInfo appInfo, Bundle bundle, BundleCallback bundleCallback) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        com.google.android.gms.internal.measurement.n0_2.b(data, bundle);
        // Callback objects go through n0_2.c rather than b, and come last, after the bundle.
        com.google.android.gms.internal.measurement.n0_2.c(data, bundleCallback);
        v1(31, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void sendEvent(EventParcel eventParcel, AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, eventParcel);
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(1, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void queueEvent(AppInfo appInfo, EventData eventData, ResultListener resultListener) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        com.google.android.gms.internal.measurement.n0_2.b(data, eventData);
        com.google.android.gms.internal.measurement.n0_2.c(data, resultListener);
        v1(29, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final String getAppInstanceId(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        Parcel reply = y(11, data);
        // The string is read before recycle, because a recycled parcel can be reused and its
        // contents lost.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // app.measurement.MeasurementServiceApi
    public final AppInstanceIdResult fetchAppInstanceId(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        Parcel reply = y(21, data);
        // The reply is decoded through n0_2.a with AppInstanceIdResult.CREATOR and then cast; the
        // cast relies on that creator building this type.
        AppInstanceIdResult appInstanceIdResult = (AppInstanceIdResult) com.google.android.gms.internal.measurement.n0_2.a(reply, AppInstanceIdResult.CREATOR);
        reply.recycle();
        return appInstanceIdResult;
    }

    @Override // app.measurement.MeasurementServiceApi
    public final List getConditionalPropertiesByOrigin(String appId, String origin, String namePrefix) {
        Parcel data = v0();
        // The first argument is not sent; null takes its place.
        data.writeString(null);
        // The origin and namePrefix follow the placeholder, so they still sit in the second and
        // third string slots the receiver expects.
        data.writeString(origin);
        data.writeString(namePrefix);
        Parcel reply = y(17, data);
        // createTypedArrayList reads a count and then that many ConditionalProperty entries; a
        // negative count yields null rather than an empty list, so callers can get null.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.MeasurementServiceApi
    public final byte[] fetchEventBytes(EventParcel eventParcel, String appId) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, eventParcel);
        data.writeString(appId);
        Parcel reply = y(9, data);
        // createByteArray likewise returns null when the reply holds a negative length.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override // app.measurement.MeasurementServiceApi
    public final List getUserPropertiesByApp(String origin, String namePrefix, boolean includeAll, AppInfo appInfo) {
        Parcel data = v0();
        data.writeString(origin);
        data.writeString(namePrefix);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.n0_2.a;
        // The boolean travels as an int (true becomes 1, false becomes 0) and comes after the two
        // strings but before the app info, matching the read order.
        data.writeInt(includeAll ? 1 : 0);
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        Parcel reply = y(14, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void setUserProperty(UserAttribute userAttribute, AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, userAttribute);
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(2, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void setDefaultParameters(Bundle bundle, AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, bundle);
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(19, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void beginSession(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        // beginSession (18) and endSession (27) send the same payload, so only the code selects
        // the action.
        v1(18, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void endSession(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(27, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void resetData(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        // Codes 6, 25 and 26 each carry only the app info, and the code alone tells these calls
        // apart; swapping a code would run a different operation on the service.
        v1(6, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void resetAnalyticsState(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(25, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final void disableDataCollection(AppInfo appInfo) {
        Parcel data = v0();
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        v1(26, data);
    }

    @Override // app.measurement.MeasurementServiceApi
    public final List getUserProperties(String appId, String origin, String namePrefix, boolean includeAll) {
        Parcel data = v0();
        // The first argument is not sent; null takes its place.
        data.writeString(null);
        data.writeString(origin);
        data.writeString(namePrefix);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.n0_2.a;
        // This uses the same int encoding of the boolean as getUserPropertiesByApp, but no app
        // info follows and code 15 is used instead of 14.
        data.writeInt(includeAll ? 1 : 0);
        Parcel reply = y(15, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.MeasurementServiceApi
    public final List getConditionalProperties(String origin, String namePrefix, AppInfo appInfo) {
        Parcel data = v0();
        // Unlike getConditionalPropertiesByOrigin, no placeholder is written and both strings come
        // before the app info.
        data.writeString(origin);
        data.writeString(namePrefix);
        com.google.android.gms.internal.measurement.n0_2.b(data, appInfo);
        Parcel reply = y(16, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
