/*
 * Pairs a title with an Int icon value that may be null.
 */
package app.ui2

data class StringIconPair(
    val title: String,
    val icon: Int?,
)
