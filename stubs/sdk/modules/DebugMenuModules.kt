// Stand-in for the in-app debug menu SDK's module list (not served by the registry), under the package the app names:
// the rows the menu would show, in order. Adding a module whose id is already there replaces it in place.
package modules

import placement.Placement

interface DebugMenuModule {
    val id: String
}

object DebugMenuModules {
    private val list = mutableListOf<DebugMenuModule>()

    val modules: List<DebugMenuModule>
        get() = synchronized(list) { list.toList() }

    fun add(modules: List<DebugMenuModule>, placement: Placement) = synchronized(list) {
        val fresh = modules.filter { module ->
            val at = list.indexOfFirst { it.id == module.id }
            if (at >= 0) list[at] = module
            at < 0
        }
        val anchor = (placement as? Placement.Anchor)?.let { p -> list.indexOfFirst { it.id == p.id } } ?: -1
        if (anchor >= 0) list.addAll(anchor + 1, fresh) else list.addAll(fresh)
    }
}

fun addModules(vararg modules: DebugMenuModule, placement: Placement = Placement.Bottom) =
    DebugMenuModules.add(modules.toList(), placement)
