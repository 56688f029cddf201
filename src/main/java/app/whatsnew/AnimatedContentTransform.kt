/*
 * Supplies the AnimatedContent transition for integer states: whatever the value changes to, the
 * new content fades in while the old content fades out.
 */
package app.whatsnew

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class AnimatedContentTransform : Function1<AnimatedContentTransitionScope<Int>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        return fadeIn() togetherWith fadeOut()
    }
}
