// Stand-in for the Adapty paywall SDK (io.adapty:android-sdk), which the registry does not serve. Only the members
// the app calls. It answers as an SDK that never saw a purchase: no profile is paid here.
package com.adapty

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.ErrorResultCallback

object Adapty {
    @JvmStatic
    var logLevel: AdaptyLogLevel = AdaptyLogLevel.ERROR
        private set

    /** The config of the last activate call; null until then. */
    @JvmStatic
    var config: AdaptyConfig? = null
        private set

    /** The customer user id set by identify; null while anonymous. */
    @JvmStatic
    var customerUserId: String? = null
        private set

    @JvmStatic
    fun setLogLevel(level: AdaptyLogLevel) {
        logLevel = level
    }

    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
    }

    @JvmStatic
    fun identify(customerUserId: String, callback: ErrorResultCallback) {
        if (config == null) {
            callback.onResult(AdaptyError("Adapty was not activated"))
            return
        }
        this.customerUserId = customerUserId
        callback.onResult(null)
    }
}
