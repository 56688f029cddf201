// Stand-in for the in-app debug menu SDK's module placement (not served by the registry), under the package the app names.
package placement

sealed class Placement {
    object Bottom : Placement()

    /** Right after the module with this id (or at the bottom when there is none). */
    class Anchor(val id: String) : Placement()
}
