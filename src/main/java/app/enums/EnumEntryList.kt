/*
 * Read-only list over an enum values array, in the array's order. contains, indexOf and
 * lastIndexOf check only the slot at the element's ordinal, by identity, so they find an element
 * only when the array is in declaration order.
 */
package app.enums

import java.io.Serializable

public class EnumEntryList<T : Enum<T>>(
    public val entries: Array<T>,
) : AbstractList<T>(), Serializable {
    override val size: Int 
        get() = entries.size
    override operator fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element
    override operator fun get(index: Int): T {
        // An explicit bounds check makes the exception report both the index and the size.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }
    override fun indexOf(element: T): Int {
        val index = element.ordinal
        return if (entries.getOrNull(index) === element) index else -1
    }
    override fun lastIndexOf(element: T): Int {
        val index = element.ordinal
        return if (entries.getOrNull(index) === element) index else -1
    }
}
