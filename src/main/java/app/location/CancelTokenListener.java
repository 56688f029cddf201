/*
 * Passes cancellation of a task's cancellation token on to a remote ICancelToken.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelTokenListener implements OnTokenCanceledListener {
    public final ICancelToken cancelToken;

    public CancelTokenListener(ICancelToken iCancelToken) {
        this.cancelToken = iCancelToken;
    }

    @Override // com.google.android.gms.tasks.OnTokenCanceledListener
    public final void onCanceled() {
        // A RemoteException from the remote side is ignored, so cancelling never throws here.
        try {
            this.cancelToken.cancel();
        } catch (RemoteException unused) {
        }
    }
}
