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
    // an earlier test's preferences. This test starts its own. An earlier test's messaging threads (a topic sync
    // retrying, a token request) go on reading the token through that store, and the first read after the clear binds
    // it to the reader's context: one of theirs, with no token, would leave this test without one. So the store is
    // cleared and bound to this test's context under the lock that guards it.
    synchronized(FirebaseMessaging::class.java) {
        FirebaseApp.clearInstancesForTest()
        FirebaseMessaging.clearStoreForTest()
        FirebaseApp.initializeApp(context)
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        val sender = FirebaseApp.getInstance().options.gcmSenderId!!
        Store(context).saveToken("", sender, token, version)
        FirebaseMessaging.getInstance().tokenWithoutTriggeringSync
    }
}
