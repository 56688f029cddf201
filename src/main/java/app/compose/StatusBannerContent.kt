/*
 * Shows content for a label by passing four things to sj.o_2.b: the result of sj.u_2.a for the
 * label, a FillElement, a ContentWebViewClient and an InitializerDispatcher(3) callback. The
 * client and the callback are each created and passed to F only when g returns the l_2.a_2.a
 * sentinel; otherwise the object from g is used.
 */
package app.compose

import androidx.compose.foundation.layout.FillElement
import app.singleflight.InitializerDispatcher
import e0.g2_2
import l1.l_2

class StatusBannerContent(
    @JvmField val label: String
) : dp.n_2<g2_2, l_2, Int, Unit> {

    override fun invoke(it: g2_2, composer: l_2, changed: Int) {
        // Skip the whole body when the composer reports nothing changed
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            // Unlike the client and the callback, this value is recomputed from label on every
            // pass that runs the body.
            val webViewState = sj.u_2.a(label, composer)
            val empty = l_2.a_2.a
            var rememberedClient = composer.g()
            if (rememberedClient === empty) {
                rememberedClient = ContentWebViewClient()
                composer.F(rememberedClient)
            }
            val client = rememberedClient as ContentWebViewClient
            val fill: FillElement = androidx.compose.foundation.layout.g_2.c
            var rememberedOnCreated = composer.g()
            if (rememberedOnCreated === empty) {
                rememberedOnCreated = InitializerDispatcher(3)
                composer.F(rememberedOnCreated)
            }
            @Suppress("UNCHECKED_CAST")
            val onCreated = rememberedOnCreated as (Any?) -> Unit
            val webViewFlags = sj.b_2.c
            // Apart from webViewState, every argument here is either fixed or one of the two
            // objects read back from g.
            sj.o_2.b(webViewState, fill, false, null, onCreated, null, client, null, composer, 2121776, 428)
        } else {
            composer.y()
        }
    }
}
