package imagehttp

import coil3.network.NetworkClient
import coil3.network.okhttp.asNetworkClient
import okhttp3.Call

/**
 * The image loader's network client over the OkHttp call factory that callFactory gives (asked for on first fetch).
 */
class CallFactorySupplier(private val callFactory: () -> Call.Factory) : () -> NetworkClient {
    override fun invoke(): NetworkClient = callFactory().asNetworkClient()
}
