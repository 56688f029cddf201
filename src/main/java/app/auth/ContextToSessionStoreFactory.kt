/*
 * Function object that builds a SessionDataStoreManager from a Context; the companion holds one
 * shared instance.
 */
package app.auth

import android.content.Context

class ContextToSessionStoreFactory :
    (Context) -> SessionDataStoreManager {

    override fun invoke(context: Context): SessionDataStoreManager = SessionDataStoreManager(context)

    companion object {
        val SESSION_STORE_FACTORY = ContextToSessionStoreFactory()
    }
}
