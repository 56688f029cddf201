/*
 * Acts as one of three callbacks chosen by kind. Kind 0 takes a Boolean and launches
 * SetUseShardsJob with the settings manager. Kind 1 maps a back stack entry through the navigation
 * helpers. Any other kind creates a view from two factories and ties it to the context's component
 * callbacks and to the view's attach state.
 */
package app.devtools

import android.content.Context
import af.e_2
import androidx.navigation.f_2
import androidx.navigation.j_2
import androidx.navigation.m_2
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import g9.z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lj.a1_2
import lj.q0_2
import lj.t_2
import lj.u_2

class ViewFactoryInitializer(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = firstArg as CoroutineScope
                val settings = secondArg as SettingsDataStoreManager
                val isEnabled = it as Boolean
                scope.launch(block = SetUseShardsJob(settings, isEnabled, null))
                return Unit
            }
            1 -> {
                // Navigates to the entry's destination and reuses the entry when the destination is unchanged
                val navController = firstArg as m_2
                val navOptions = secondArg as j_2
                val backStackEntry = it as z_2
                // Returns null when the entry has no b value, or when c finds nothing for it with
                // the given options.
                val navigator: f_2 = backStackEntry.b ?: return null
                val destination = navController.c(navigator, backStackEntry.C.a(), navOptions) ?: return null
                return if (destination == navigator) backStackEntry
                else navController.b().a(destination, destination.m(backStackEntry.C.a()))
            }
            else -> {
                val outerFactory = firstArg as (Context, Any?) -> Any?
                val innerFactory = secondArg as () -> Any?
                val context = it as Context
                // innerFactory runs first and its result is passed to outerFactory. The result
                // must be an e_2, or the cast throws ClassCastException.
                val view = outerFactory(context, innerFactory()) as e_2
                val componentCallbacksListener = t_2(view)
                // The listener is registered on the context that was passed in. The tag set below
                // keeps the listener and the detach helper reachable from the view.
                context.registerComponentCallbacks(componentCallbacksListener)
                val viewDetachHelper = q0_2(view)
                view.setTag(a1_2(componentCallbacksListener, viewDetachHelper))
                view.addOnAttachStateChangeListener(u_2(viewDetachHelper))
                return view
            }
        }
    }
}
