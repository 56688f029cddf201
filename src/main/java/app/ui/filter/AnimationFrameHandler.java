/*
 * Serves as a one-argument callback with two behaviours picked by `kind`, and casts `state` to
 * match. In the stepping path, the time since the value held in `l` is divided by `p`. Each
 * animation in list `m` is then stepped by that amount and flagged, and the transition in `e` is
 * notified. Flagged entries are compacted out of `m`. Finally the animation in `n` is stepped and
 * its `d` value is handed to the state.
 */
package app.ui.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import l1.MutableIntState;

import app.collections.MutableObjectList;

import w.SeekableTransitionState;
import w.Transition;

import x3.IntSize;

import fp.MathKt;

import no.ArraysKt;

// Kind 0 stores the packed size's upper half in the int state; any other kind advances the seek
// animations by one frame: the pending ones are finished and removed, the current one is moved on.
public final class AnimationFrameHandler implements Function1 {
    /**
     * Selects the behaviour: `state` must be a MutableIntState for 0 and a SeekableTransitionState
     * otherwise, or the cast in invoke fails.
     */
    public final int kind;
    public final Object state;

    public AnimationFrameHandler(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int currentKind = kind;
        Object state = this.state;
        switch (currentKind) {
            // The argument must be an IntSize, and shifting `a` right by 32 keeps its upper half;
            // e.g. a packed value of (200L << 32) | 80 stores 200.
            case 0:
                ((MutableIntState) state).f((int) (((IntSize) value).a >> 32));
                return Unit.INSTANCE;
            default:
                SeekableTransitionState transitionState = (SeekableTransitionState) state;
                // The argument must be a boxed Long.
                long frameTime = ((Long) value).longValue();
                // The delta is measured from `l`, which is then overwritten so the next frame
                // measures from this one; e.g. stored 1000 and frame 1016 give 16.
                long delta = frameTime - transitionState.l;
                transitionState.l = frameTime;
                // The delta is divided by `p` before `MathKt.d`; e.g. 16 with `p` of 2.0 gives
                // 8.0.
                long scaledDelta = MathKt.d((double) delta / transitionState.p);
                MutableObjectList animations = transitionState.m;
                if (animations.isNotEmpty()) {
                    Object[] contents = animations.a;
                    int size = animations.b;
                    int removed = 0;
                    // The loop bound is the size read before stepping, and every entry up to it
                    // gets its `c` flag set.
                    for (int index = 0; index < size; index++) {
                        SeekableTransitionState.SeekingAnimationState animation = (SeekableTransitionState.SeekingAnimationState) contents[index];
                        SeekableTransitionState.m(animation, scaledDelta);
                        animation.c = true;
                    }
                    // The transition is notified only when present, after the steps and before the
                    // removal.
                    Transition transition = transitionState.e;
                    if (transition != null) {
                        transition.o();
                    }
                    // Size and backing array are read again after the notification.
                    int currentSize = animations.b;
                    Object[] currentContents = animations.a;
                    IntRange range = RangesKt.k(0, currentSize);
                    int first = range.a;
                    int last = range.b;
                    if (first <= last) {
                        while (true) {
                            // Each entry moves left by the number of flagged entries seen before
                            // it, so unflagged ones keep their order.
                            currentContents[first - removed] = currentContents[first];
                            if (((SeekableTransitionState.SeekingAnimationState) currentContents[first]).c) {
                                removed++;
                            }
                            if (first == last) {
                                break;
                            }
                            first++;
                        }
                    }
                    // The freed tail from currentSize - removed to currentSize goes to ArraysKt.n
                    // with null, and the size drops by the removed count; e.g. 3 entries that are
                    // all flagged leave a size of 0.
                    ArraysKt.n(currentSize - removed, currentSize, null, currentContents);
                    animations.b -= removed;
                }
                // Before stepping, the current animation takes `f` as its `g`. It is cleared from
                // `n` once `d` equals exactly 1.0, and `o` runs either way.
                SeekableTransitionState.SeekingAnimationState currentAnimation = transitionState.n;
                if (currentAnimation != null) {
                    currentAnimation.g = transitionState.f;
                    SeekableTransitionState.m(currentAnimation, scaledDelta);
                    transitionState.p(currentAnimation.d);
                    if (currentAnimation.d == 1.0f) {
                        transitionState.n = null;
                    }
                    transitionState.o();
                }
                return Unit.INSTANCE;
        }
    }
}
