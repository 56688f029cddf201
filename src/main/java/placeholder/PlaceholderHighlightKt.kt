package placeholder

import g2.c0_2

import go.a_2

import app.ui.v2_2

import l1.l_2

fun fadeHighlight(composer: l_2): a_2 {
    // Each f group opened here is closed by a matching J before returning.
    composer.f(1450768758)
    val animationSpec = go.d_2.b.value
    composer.f(-1106122809)
    // Highlight colour at 30% alpha.
    val highlightColor = c0_2.b(0.3f, composer.p(v2_2.a).p)
    composer.J()
    val highlight = a_2(highlightColor, animationSpec)
    composer.J()
    return highlight
}
