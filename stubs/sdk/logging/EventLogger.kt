// Stand-in for the in-app debug menu SDK's event log (not served by the registry), under the package the app names
// it by: keeps the last messages with their labels for the menu's log list.
package logging

import debugmenu.DebugMenu

object EventLogger {
    private val log = ArrayDeque<Pair<String, String?>>()

    /** (message, label) pairs, oldest first. */
    val entries: List<Pair<String, String?>>
        get() = synchronized(log) { log.toList() }

    @JvmStatic
    fun log(message: String, label: String? = null) {
        val max = DebugMenu.behavior?.logBehavior?.maxItemCount ?: 500
        synchronized(log) {
            while (log.size >= max) log.removeFirst()
            log.addLast(message to label)
        }
    }
}
