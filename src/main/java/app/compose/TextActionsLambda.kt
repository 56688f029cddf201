/*
 * Holds one of two behaviours, chosen by which constructor is used. Mode 0 stores a link and a
 * callback and, when invoked with a composer, passes them to WebContentScreenImpl. Mode 1 stores a
 * text state and a coroutine scope and, when invoked with a context menu area and a Context, fills
 * that menu for the current selection. invoke casts primary and secondary back according to mode,
 * so a mode paired with the wrong values fails with a ClassCastException.
 */
package app.compose

import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import com.dorvenia.planefinder.ui.home.compose.WebContentScreenImpl
import j3.p2_2
import j3.q2_2
import l1.z2_2
import y0.d2_2
import y0.x1_2

/**
 * Two-argument lambda that either shows the web content screen (mode 0)
 * or fills the text context menu for a selection (mode 1).
 */
class TextActionsLambda : (Any?, Any?) -> Unit {

    /**
     * Any value other than 0 takes the selection branch in invoke, but the constructors only ever
     * set 0 or 1.
     */
    @JvmField val mode: Int
    @JvmField val primary: Any
    @JvmField val secondary: Any

    constructor(link: String, onOpenLink: () -> Unit, changed: Int) {
        mode = 0
        primary = link
        secondary = onOpenLink
    }

    constructor(state: x1_2, coroutineScope: mp.i0_2) {
        mode = 1
        primary = state
        secondary = coroutineScope
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val link = primary as String
                @Suppress("UNCHECKED_CAST")
                val onOpenLink = secondary as () -> Unit
                val composer = p1 as l1.l_2
                p2 as Int
                WebContentScreenImpl(link, onOpenLink, composer, z2_2.a(1))
            }
            else -> {
                val state = primary as x1_2
                val coroutineScope = secondary as mp.i0_2
                val contextMenuArea = p1 as p0.a_2
                val context = p2 as Context

                // state.n.value must be a Boolean, or this cast throws.
                val isInTouchMode = state.n.value as Boolean
                val annotatedText = state.l()
                var textClassification: TextClassification? = null
                val selectedText = annotatedText?.b
                val selection = state.x
                // selection.a packs two Ints into one Long, one in the high 32 bits and one in the
                // low 32 bits. For example, 0x0000000300000007 yields 3 and 7, each mapped through
                // offsetMapping.b before q2_2.a combines them.
                val offsetInRoot = if (selection != null) {
                    val packed = selection.a
                    val offsetMapping = state.b
                    p2_2(
                        q2_2.a(
                            offsetMapping.b((packed shr 32).toInt()),
                            offsetMapping.b((packed and 0xffffffffL).toInt())
                        )
                    )
                } else {
                    null
                }
                val textClassificationService = state.j

                val selectItem = d2_2(state, coroutineScope, context)
                val compositionLocal = y0.b0_2.a

                // Classification requires selected text, a mapped range and a service of type
                // y0.y_2. Any other service falls to the plain branch, which adds only the
                // selection items.
                if (selectedText != null && offsetInRoot != null && textClassificationService is y0.y_2) {
                    val range = offsetInRoot.a
                    val flow = textClassificationService.h
                    val mutex = textClassificationService.e
                    // Reuse the cached classification only if it matches the current text and range
                    if (mutex.g()) {
                        val cached = textClassificationService.g.value as y0.l1_2?
                        textClassification =
                            if (cached != null && p2_2.b(range, cached.b) && selectedText == cached.a) cached.c else null
                        // b(null) is called only after g() returned true, so the cached value is
                        // read between these two calls.
                        mutex.b(null)
                    }

                    if (textClassification == null) {
                        // With no matching cached classification, the menu gets only the selection
                        // items and the final o0.e_2.a entry.
                        selectItem.invoke(contextMenuArea)
                    } else {
                        // When there are actions, index 0 goes before the selection items and the
                        // others after them. When there are none, index -1 stands for the
                        // classification itself, added only if it has an icon or label and also an
                        // intent or click listener.
                        if (textClassification.actions.isNotEmpty()) {
                            contextMenuArea.a.g(q0.h_2(flow, textClassification, 0))
                        } else if ((textClassification.icon != null || !TextUtils.isEmpty(textClassification.label)) &&
                            (textClassification.intent != null || textClassification.onClickListener != null)
                        ) {
                            // Classification without actions but with its own icon or label and target
                            contextMenuArea.a.g(q0.h_2(flow, textClassification, -1))
                        }

                        selectItem.invoke(contextMenuArea)

                        // The first action was added before the selection items
                        textClassification.actions.forEachIndexed { index, _ ->
                            if (index > 0) {
                                contextMenuArea.a.g(
                                    q0.h_2(flow, textClassification, index)
                                )
                            }
                        }
                    }
                    // o0.e_2.a is called last on both paths whenever text and range exist, after
                    // every other item has been added.
                    o0.e_2.a(contextMenuArea, context, isInTouchMode, selectedText, offsetInRoot.a)
                } else {
                    // Without a y0.y_2 service, no cached classification is consulted.
                    selectItem.invoke(contextMenuArea)
                    if (selectedText != null && offsetInRoot != null) {
                        o0.e_2.a(contextMenuArea, context, isInTouchMode, selectedText, offsetInRoot.a)
                    }
                }
            }
        }
    }
}
