/*
 * Token-cancel listener that asks the client to remove the location callback registered under a
 * ListenerKey.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveListenerOnCancelListener implements OnTokenCanceledListener {
    public final LocationServiceClient client;
    public final ListenerHolder.ListenerKey listenerKey;

    public RemoveListenerOnCancelListener(LocationServiceClient locationClient, ListenerHolder.ListenerKey listenerKey2) {
        this.client = locationClient;
        this.listenerKey = listenerKey2;
    }

    @Override // com.google.android.gms.tasks.OnTokenCanceledListener
    public final void onCanceled() {
        // A RemoteException from the removal is ignored, so cancellation never throws from here.
        try {
            // keeps the RemoteException handler valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            // The true flag is passed through as given. The new TaskCompletionSource is not kept,
            // so nothing observes whether the removal succeeds.
            this.client.removeLocationCallback(this.listenerKey, true, new TaskCompletionSource<>());
        } catch (RemoteException unused) {
        }
    }
}
