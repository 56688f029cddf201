/*
 * Runs one of five branches chosen by kind, casting the captured value and the argument to the
 * types that branch expects. Kind 0 passes a string to a callback, kind 1 reports whether the
 * destination's key is absent from provider.l, and kind 2 wraps a player in a PlayerReleaser. Kind
 * 3 feeds two values taken from an animation to a two-argument callback, and every other kind
 * updates a text node's substitution.
 */
package app.search

import androidx.compose.runtime.DisposableEffectScope
import app.ui2.PlayerReleaser
import l9.q_2
import r6.b0_2
import w.m_2
import w.r3_2
import y2.k_2
import y2.t_2

/** Dispatches on [kind] between several single-argument callbacks sharing one captured value. */
internal class ActionHandler(
    private val kind: Int,
    private val captured: Any?
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        // A mismatched kind, captured value and argument throws ClassCastException, so callers
        // must keep the three consistent.
        return when (kind) {
            0 -> {
                val onUrl = captured as (String) -> Unit
                val url = arg as String
                onUrl(url)
                Unit
            }
            1 -> {
                val provider = captured as q_2
                val destination = (arg as androidx.navigation.f_2)
                !provider.l.containsKey(destination.b.e)
            }
            2 -> {
                val player = captured as b0_2
                arg as DisposableEffectScope
                PlayerReleaser(player)
            }
            3 -> {
                val onUpdate = captured as (Any?, Any?) -> Any?
                val animation = arg as m_2
                onUpdate(animation.e.value, r3_2.a.b.invoke(animation.f))
                Unit
            }
            else -> {
                val node = captured as androidx.compose.foundation.text.modifiers.b_2
                val showSubstitution = arg as Boolean
                val substitution = node.d0
                // With no substitution, the node is left untouched and the result is false.
                // Otherwise the result is true, after the callback runs and the flag is set.
                if (substitution == null) {
                    false
                } else {
                    node.Z?.invoke(substitution)
                    node.d0?.c = showSubstitution
                    k_2.f(node).S()
                    k_2.f(node).Q()
                    t_2.a(node)
                    true
                }
            }
        }
    }
}
