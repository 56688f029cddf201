package placeholder

import dp.n_2

import l1.l_2

import w.j2_2
import w.o_2
import w.w1_2

object ContentFadeSpec : n_2<j2_2.b_2<Boolean>, l_2, Int, w1_2<Float>> {
    override fun invoke(segment: j2_2.b_2<Boolean>, composer: l_2, changed: Int): w1_2<Float> {
        composer.f(1906219591)
        // Same arguments as PlaceholderFadeSpec; only the group key passed to f differs.
        val spec: w1_2<Float> = o_2.c(0f, 0f, null, 7)
        composer.J()
        return spec
    }
}
