// Stand-in for the Adapty SDK's log level (com.adapty:android-sdk).
package com.adapty.utils

enum class AdaptyLogLevel { NONE, ERROR, WARN, INFO, VERBOSE }
