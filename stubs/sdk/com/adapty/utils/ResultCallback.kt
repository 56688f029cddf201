// Stand-in for the Adapty SDK's callbacks (com.adapty:android-sdk), as the app implements them.
package com.adapty.utils

import com.adapty.errors.AdaptyError

fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}

fun interface ErrorCallback {
    fun onResult(error: AdaptyError?)
}
