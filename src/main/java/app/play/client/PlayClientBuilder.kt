/*
 * Supplies a Play services client builder. Each buildClient call returns a new
 * LabelThemeCollection built from the given context, looper, settings and both listeners, plus the
 * fixed number 322. The NoOptions options are never read.
 */
package app.play.client

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings

class PlayClientBuilder : Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {

    override fun buildClient(
        context: Context,
        looper: Looper,
        commonSettings: ClientSettings,
        apiOptions: Api.ApiOptions.NoOptions,
        connectedListener: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ): Api.Client = LabelThemeCollection(
        context, looper, 322, commonSettings,
        connectedListener, connectionFailedListener
    )
}
