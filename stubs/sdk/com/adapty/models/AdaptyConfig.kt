// Stand-in for the Adapty SDK's activation config (com.adapty:android-sdk). Only the members the app calls.
package com.adapty.models

class AdaptyConfig private constructor(val apiKey: String, val observerMode: Boolean) {
    class Builder(private val apiKey: String) {
        private var observerMode = false
        fun withObserverMode(observerMode: Boolean) = apply { this.observerMode = observerMode }
        fun build() = AdaptyConfig(apiKey, observerMode)
    }
}
