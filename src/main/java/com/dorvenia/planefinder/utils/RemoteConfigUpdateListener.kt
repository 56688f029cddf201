package com.dorvenia.planefinder.utils

import android.util.Log
import com.google.android.gms.tasks.Tasks

class RemoteConfigUpdateListener : ui.b_2 {
    override fun a(error: ui.j_2) {
        Log.w("RemoteConfig RT", "Update error with code: " + error.a, error)
    }

    override fun b(configUpdate: ui.a_2) {
        Log.d("RemoteConfig RT", "Updated keys: " + configUpdate.a())
        // Only activate when one of the watched keys changed
        if ((configUpdate.a() intersect RemoteConfigSettings.ConfigKeys.updateKeys).isNotEmpty()) {
            val manager = ui.q_2.a()
            val primaryFetch = manager.c.b()
            val secondaryFetch = manager.d.b()
            // whenAllComplete waits for both fetches whether they succeed or fail, so the
            // continuation always sees two finished tasks.
            Tasks.whenAllComplete(
                    primaryFetch,
                    secondaryFetch
            ).continueWithTask(manager.b, ui.e_2(
                    manager,
                    primaryFetch,
                    secondaryFetch
            ))
            Log.d("RemoteConfig RT", "Activated")
        }
    }
}
