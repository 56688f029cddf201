/*
 * A single Function1 whose behavior depends on kind. The type of target must match kind, because
 * the unchecked casts throw ClassCastException on a mismatch.
 */
package ui.aircraft.detail

import androidx.compose.runtime.MutableState

class KeyedFunction(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    // kind 0 stores a Boolean into a state; any other kind rebuilds a key/value map from a flat list
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = value as Boolean
                // Kind 0 returns Unit, while the other branch returns whatever restore produces.
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val restore = target as (Map<String, Any?>) -> Any?
                val list = value as List<*>
                val map = LinkedHashMap<String, Any?>()
                // A list of odd length fails here with IllegalStateException, before any entry is
                // built.
                check(list.size % 2 == 0) { "non-zero remainder" }
                var index = 0
                while (index < list.size) {
                    // The list alternates key and value. For example, ["a", 1, "b", 2] becomes
                    // {a=1, b=2}. Keys must be Strings. A repeated key keeps its first position
                    // and takes the later value.
                    map[list[index] as String] = list[index + 1]
                    index += 2
                }
                restore(map)
            }
        }
}
