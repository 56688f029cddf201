// Stand-in for the Adapty paywall SDK's AdaptyConfig (io.adapty:android-sdk, not served by the registry).
package com.adapty.models

class AdaptyConfig private constructor(val apiKey: String, val observerMode: Boolean) {
    class Builder(private val apiKey: String) {
        private var observerMode = false

        fun withObserverMode(observerMode: Boolean): Builder = apply { this.observerMode = observerMode }

        fun build(): AdaptyConfig = AdaptyConfig(apiKey, observerMode)
    }
}
