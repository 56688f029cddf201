// Stand-in for the Adapty paywall SDK's AdaptyLogLevel (io.adapty:android-sdk, not served by the registry).
package com.adapty.utils

enum class AdaptyLogLevel { NONE, ERROR, WARN, INFO, VERBOSE }
