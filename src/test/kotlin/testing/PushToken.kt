package testing

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject

/**
 * A device that registered for push before: the token Firebase Messaging keeps for the default app and the
 * manifest's sender (000000000000), fresh and for this app version, so getToken answers it without a network call.
 * Firebase keeps that store process-wide, bound to the first test's application, so the entry goes into that store.
 */
fun seedPushToken(context: Context, token: String) {
    @Suppress("DEPRECATION")
    val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    val entry = JSONObject().put("token", token).put("appVersion", versionCode)
        .put("timestamp", System.currentTimeMillis()).toString()
    val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
        .apply { isAccessible = true }.invoke(null, context)
    val prefs = store.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(store) as SharedPreferences
    prefs.edit().putString("|T|000000000000|*", entry).commit()
}
