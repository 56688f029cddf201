package placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import dp.n_2

import g2.c0_2

import go.g_2

import app.ui.je_2

import l1.l_2

import z2.o2_2

class PlaceholderModifier(val color: Long, val highlight: go.e_2?) : n_2<Modifier, l_2, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: l_2, changed: Int): Modifier {
        composer.f(26751005)

        composer.f(-1845155911)
        val color = this.color
        // A color equal to c0_2.j is replaced by the value from placeholderColor.
        val resolvedColor = if (color == c0_2.j) {
            placeholderColor(composer, go.d_2.c)
        } else {
            color
        }
        composer.J()

        // The shape is read after the colour group closes, outside it.
        val shape = composer.p(je_2.a).b

        val modifierInstance = Modifier
        val restart = g_2(this.highlight, resolvedColor, shape)

        val result = modifierInstance.composed(o2_2.a_5, restart)
        composer.J()
        return result
    }
}
