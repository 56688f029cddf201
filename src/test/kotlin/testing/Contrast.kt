/*
 * Computes the WCAG ratio from each colour's relative luminance: channels scaled to 0..1,
 * linearised, weighted, then lighter over darker, each plus 0.05.
 */
package testing

import android.graphics.Color

/** The WCAG contrast ratio of two colours, 1 to 21. */
fun contrast(a: Int, b: Int): Double {
    fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
        .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
    // For example, white on black gives (1 + 0.05) / (0 + 0.05) = 21, and equal colours give 1.
    return (maxOf(luminance(a), luminance(b)) + 0.05) / (minOf(luminance(a), luminance(b)) + 0.05)
}
