package placeholder

import kotlin.jvm.functions.Function3 as n_2

import androidx.compose.runtime.Composer as l_2

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.FiniteAnimationSpec as w1_2

object PlaceholderFadeSpec : n_2<Transition.Segment<Boolean>, l_2, Int, w1_2<Float>> {
    override fun invoke(segment: Transition.Segment<Boolean>, composer: l_2, changed: Int): w1_2<Float> {
        composer.startReplaceGroup(358650305)
        // A new spec is built on every call, inside one f and J group.
        val spec: w1_2<Float> = spring()
        composer.endReplaceGroup()
        return spec
    }
}
