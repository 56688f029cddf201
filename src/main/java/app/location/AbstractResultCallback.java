/*
 * Binder stub that handles incoming transaction 1 by reading a Status and an int flag from the
 * parcel and completing a task with that flag or with an API error.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

public abstract class AbstractResultCallback extends InterfaceStub {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        boolean z = false;
        switch (i) {
            case 1:
                Status status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
                // Any nonzero int counts as true; zero leaves the default false.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                // The cast requires every concrete subclass to be a BooleanResultCallback; any
                // other subclass would throw ClassCastException here.
                BooleanResultCallback callback = (BooleanResultCallback) this;
                TaskUtil.setResultOrApiException(status, Boolean.valueOf(z), callback.taskCompletionSource);
                break;
            default:
                // Returning false tells the binder caller the code was not handled.
                return false;
        }
        return true;
    }

    public AbstractResultCallback(String descriptor) {
        super(descriptor);
    }
}
