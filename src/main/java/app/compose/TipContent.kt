/*
 * Value type for a tip: string key, nullable Int title, Int body; equality compares all three.
 */
package app.compose

data class TipContent(
    val key: String,
    val title: Int?,
    val body: Int,
)
