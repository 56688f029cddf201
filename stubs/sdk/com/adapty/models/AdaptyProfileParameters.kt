// Stand-in for the Adapty SDK's profile update (com.adapty:android-sdk). Only the members the app calls.
package com.adapty.models

class AdaptyProfileParameters private constructor(val customAttributes: Map<String, Any>) {
    class Builder {
        private val attributes = mutableMapOf<String, Any>()
        fun withCustomAttribute(key: String, value: String) = apply { attributes[key] = value }
        fun withCustomAttribute(key: String, value: Double) = apply { attributes[key] = value }
        fun build() = AdaptyProfileParameters(attributes.toMap())
    }
}
