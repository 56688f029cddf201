package placeholder

import kotlin.jvm.functions.Function3 as n_2

import androidx.compose.runtime.Composer as l_2

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.FiniteAnimationSpec as w1_2

object ContentFadeSpec : n_2<Transition.Segment<Boolean>, l_2, Int, w1_2<Float>> {
    override fun invoke(segment: Transition.Segment<Boolean>, composer: l_2, changed: Int): w1_2<Float> {
        composer.startReplaceGroup(1906219591)
        // Same arguments as PlaceholderFadeSpec; only the group key passed to f differs.
        val spec: w1_2<Float> = spring()
        composer.endReplaceGroup()
        return spec
    }
}
