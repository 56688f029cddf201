package com.google.firebase.messaging

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Test set-up: the push token this device already holds, kept where Firebase Messaging keeps it after registering
 * (for the default app and sender, at the current app version). Under Robolectric there are no Play services to
 * register with, so without it the app has no token and skips every push-token request.
 */
fun holdPushToken(context: Context, token: String) {
    // Firebase keeps its app (the messaging instance with its one worker thread) and the token store for the whole
    // process: an earlier test's token request that never completes would hold that thread, and the store would read
    // an earlier test's preferences. This test starts its own.
    FirebaseApp.clearInstancesForTest()
    FirebaseMessaging.clearStoreForTest()
    FirebaseApp.initializeApp(context)
    @Suppress("DEPRECATION")
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    val sender = FirebaseApp.getInstance().options.gcmSenderId!!
    Store(context).saveToken("", sender, token, version)
}
