/*
 * Treats an empty list as no constraint and otherwise tests membership.
 */
package filter.matcher

fun <T> List<T>.isEmptyOrContains(value: T?): Boolean {
	if (isEmpty()) return true
	return contains(value)
}
