package testing

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import geo.math.Vector2
import org.robolectric.shadows.ShadowDialog

/** The merged semantics nodes of every compose view under [view]. */
fun composedNodes(view: View?): List<SemanticsNode> = when (view) {
    is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    is ViewGroup -> (0 until view.childCount).flatMap { composedNodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** Every window's views, the newest first (a menu's or a tip's popup included). */
@Suppress("UNCHECKED_CAST")
fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).reversed()
}

/** The nodes of the latest dialog (a sheet). */
fun dialogNodes() = composedNodes(ShadowDialog.getLatestDialog()?.window?.decorView)

fun List<SemanticsNode>.withText(text: String) =
    filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!()
}

/**
 * A finger down and up at ([x], [y]) on the screen, given to the window a device's input dispatcher picks: the newest
 * shown, touchable one that holds the point or is touch-modal (neither FLAG_NOT_FOCUSABLE nor FLAG_NOT_TOUCH_MODAL).
 */
fun fingerOnScreen(x: Float, y: Float) {
    val origin = { w: View -> IntArray(2).also(w::getLocationOnScreen) }
    val window = windows().first { w ->
        val flags = (w.layoutParams as? LayoutParams)?.flags ?: 0
        val at = origin(w)
        w.isAttachedToWindow && w.isShown && flags and LayoutParams.FLAG_NOT_TOUCHABLE == 0 &&
            (flags and (LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0 ||
                x >= at[0] && y >= at[1] && x < at[0] + w.width && y < at[1] + w.height)
    }
    origin(window).let { tap(window, Vector2((x - it[0]).toDouble(), (y - it[1]).toDouble())) }
}

/**
 * A finger on [text] where the newest window showing it draws it, once it has come to rest (sheets slide up), given to
 * the window the input dispatcher picks there ([fingerOnScreen]): not always the one that shows [text].
 */
@OptIn(ExperimentalComposeUiApi::class)
fun fingerOn(text: String) {
    // Laid out first, as a device's frame does (a dialog's window is laid out no other way here).
    fun laidOut(view: View?): Unit = if (view is RootForTest) view.measureAndLayoutForTest() else (view as? ViewGroup)?.children?.forEach(::laidOut) ?: Unit
    val at = {
        windows().filter { it.isAttachedToWindow && it.isShown }.onEach(::laidOut).firstNotNullOfOrNull { w ->
            composedNodes(w).withText(text).firstOrNull()?.boundsInWindow?.takeUnless { it.isEmpty }?.center
                ?.let { c -> IntArray(2).also(w::getLocationOnScreen).let { c.x + it[0] to c.y + it[1] } }
        }
    }
    var last: Any? = null
    runUntil { at().let { (it != null && it == last).also { _ -> last = it } } }
    val (x, y) = checkNotNull(at()) { "no \"$text\" on screen" }
    fingerOnScreen(x, y)
}
