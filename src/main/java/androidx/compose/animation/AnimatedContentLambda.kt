/*
 * Renders one child of an animated content transition, the child keyed by targetState. It
 * remembers the content transform that transitionSpec builds for the scope. It chooses an exit
 * transition based on whether this child is the current segment target, and folds the layout and
 * child data into one modifier. All of these, along with a remembered composable lambda around
 * AnimatedContentChild, go to LabelThemeCollection.animatedEnterExit together with the transition.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import t1.ComposableLambda
import t1.rememberComposableLambda
import v.AnimatedContentChild
import v.ContentTransform
import v.ContentTransformLayout
import v.ContentTransitionScope
import v.ExitDisposeCheck
import v.ExitTransition
import v.TargetStateMatcher
import w.ClockSource
import x1.FilterList

internal class AnimatedContentLambda(
    private val transition: ClockSource<Any>,
    private val targetState: Any,
    private val transitionSpec: (ContentTransitionScope<Any>) -> ContentTransform,
    private val scope: AnimatedContentTransitionScopeImpl<Any>,
    private val alignment: FilterList<Any>,
    private val content: ComposableLambda
) {
    @Composable
    operator fun invoke() {
        val transitionSpec2 = remember { transitionSpec(scope) }
        val isTargetState = transition.segment.targetState == targetState
        val initialContentExit = remember(isTargetState) {
            // The child that is the segment's target gets no exit. Any other child calls
            // transitionSpec again to take initialContentExit, which is recomputed only when
            // isTargetState flips.
            if (isTargetState) ExitTransition.None else transitionSpec(scope).initialContentExit
        }
        // Created once, but isTarget is refreshed on every recomposition below as the target
        // state changes.
        val childData = remember {
            AnimatedContentTransitionScopeImpl.ChildData(isTargetState)
        }
        val enter = transitionSpec2.targetContentEnter
        val measure = remember(transitionSpec2) { ContentTransformLayout(transitionSpec2) }
        val modifier = Modifier.layout(measure)
        childData.isTarget = isTargetState
        val childModifier = modifier.then(childData)
        // Keyed on targetState and initialContentExit, so each helper is rebuilt only when the
        // value it wraps changes.
        val visible = remember(targetState) { TargetStateMatcher(targetState) }
        val shouldDispose = remember(initialContentExit) { ExitDisposeCheck(initialContentExit) }
        LabelThemeCollection.animatedEnterExit(
            transition,
            visible,
            childModifier,
            enter,
            initialContentExit,
            shouldDispose,
            rememberComposableLambda(
                -143346359,
                true,
                AnimatedContentChild(alignment, targetState, scope, content)
            )
        )
    }
}
