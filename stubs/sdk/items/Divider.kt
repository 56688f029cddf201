// Stand-in for the in-app debug menu SDK's divider row (not served by the registry), under the package the app names.
package items

import modules.DebugMenuModule

class Divider(override val id: String) : DebugMenuModule
