package placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import g2.c0_2
import g2.e0_2

import go.a_2

import app.ui.v2_2

import l1.l_2

import z2.o2_2

fun placeholderColor(composer: l_2, flags: Int): Long {
    composer.f(1222118)
    val baseColor = composer.p(v2_2.a).p
    // Combines baseColor with a 10% alpha form of the v2_2.b result for it.
    val color = e0_2.f(c0_2.b(0.1f, v2_2.b(baseColor, composer)), baseColor)
    composer.J()
    return color
}

fun placeholder(color: Long, highlight: a_2?, defaults: Int): Modifier {
    // Bit 8 of the defaults mask means no highlight was given.
    val resolvedHighlight = if ((defaults and 8) != 0) null else highlight
    // Each call builds a new PlaceholderModifier holding these values.
    return Modifier.composed(o2_2.a_5, PlaceholderModifier(color, resolvedHighlight))
}
