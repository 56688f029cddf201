package app.linegraph

/**
 * Which parts of a line graph are shown; x is the x-axis labels (with room on the right for them).
 */
data class LineGraphVisibility(val x: Boolean)
