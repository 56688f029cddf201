/*
 * Builds the content of a balloon window: a layout node that holds a SearchField with the given
 * key and title. The node is created through w or reused through C depending on composer.m(), then
 * its measure policy, local map, key hash and modifier are set through v4_2.a and o0_2.a. The
 * click handler passed to SearchField is a ClickAction built from onClick and dismissState.
 */
package app.compose

import androidx.compose.ui.Modifier
import app.aircraft.ui.ClickAction
import com.google.android.gms.internal.ads.pa3
import com.skydoves.balloon.compose.BalloonWindow
import l1.l_2
import l1.v4_2
import l1.w1_2

/**
 * key and title reach SearchField unchanged, while onClick and dismissState only reach it wrapped
 * in a ClickAction tagged 1.
 */
class BalloonContentLambda(
    @JvmField val key: Int,
    @JvmField val title: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val dismissState: w1_2
) : dp.n_2<BalloonWindow, l_2, Int, Unit> {

    override fun invoke(it: BalloonWindow, composer: l_2, changed: Int) {
        // Skip the whole body when the composer reports nothing changed
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            val modifier = androidx.compose.foundation.layout.g_2.d(Modifier.a_2.b, 1.0f)
            val measurePolicy = e0.k_2.d(z1.d_2.a_2.b, false)
            val compositeKeyHash = composer.z().hashCode()
            val localMap = composer.B()
            val materializedModifier = androidx.compose.ui.c_2.c(modifier, composer)
            val nodeFactory = y2.g_2.a_2.b_4
            // A layout node can only be emitted with an applier present
            if (composer.v() == null) {
                // pa3.b runs before the throw, so a null from v ends this invoke with a
                // NullPointerException before s is called.
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            v4_2.a(measurePolicy, y2.g_2.a_2.f, composer)
            v4_2.a(localMap, y2.g_2.a_2.e_4, composer)
            val setCompositeKeyHash = y2.g_2.a_2.g
            if (composer.m() || composer.g() != compositeKeyHash) {
                v.o0_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            v4_2.a(materializedModifier, y2.g_2.a_2.d_4, composer)
            val clickHandler = onClick
            val onClickChanged = composer.L(clickHandler)
            var rememberedAction = composer.g()
            // Only onClick is passed to L, so a new dismissState with the same onClick keeps the
            // earlier ClickAction unless g returns the l_2.a_2.a sentinel.
            if (onClickChanged || rememberedAction === l_2.a_2.a) {
                rememberedAction = ClickAction(1, clickHandler, dismissState)
                composer.F(rememberedAction)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = rememberedAction as () -> Unit
            SearchField(key, title, null, null, 0L, clickAction, composer, 0, 20)
            // K comes after SearchField, matching the s call made before the node setup; moving
            // SearchField below it would put the field outside that s to K span.
            composer.K()
        } else {
            composer.y()
        }
    }
}
