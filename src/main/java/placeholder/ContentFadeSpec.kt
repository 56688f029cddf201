/*
 * Supplies the animation spec for a Boolean transition: every call returns a default spring(),
 * whatever the segment, inside a replace group that is opened and closed as a pair.
 */
package placeholder

import kotlin.jvm.functions.Function3

import androidx.compose.runtime.Composer

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.FiniteAnimationSpec

object ContentFadeSpec : Function3<Transition.Segment<Boolean>, Composer, Int, FiniteAnimationSpec<Float>> {
    override fun invoke(segment: Transition.Segment<Boolean>, composer: Composer, changed: Int): FiniteAnimationSpec<Float> {
        composer.startReplaceGroup(1906219591)
        val spec: FiniteAnimationSpec<Float> = spring()
        composer.endReplaceGroup()
        return spec
    }
}
