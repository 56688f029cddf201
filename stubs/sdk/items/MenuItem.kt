// Stand-in for the in-app debug menu SDK's menu rows (not served by the registry), under the package the app names.
package items

import modules.DebugMenuModule

/** A row of the debug menu: a section header or a button that runs onClick. */
class MenuItem(val title: String, val type: Type, override val id: String, val onClick: (() -> Unit)? = null) : DebugMenuModule {
    enum class Type { SECTION_HEADER, BUTTON }
}
