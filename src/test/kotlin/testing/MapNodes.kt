package testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
