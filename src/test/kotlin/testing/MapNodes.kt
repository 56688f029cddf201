package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The merged semantics nodes of every compose view under [view]. */
fun composedNodes(view: View?): List<SemanticsNode> = when (view) {
    is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    is ViewGroup -> (0 until view.childCount).flatMap { composedNodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** The nodes of the latest dialog (a sheet). */
fun dialogNodes() = composedNodes(ShadowDialog.getLatestDialog()?.window?.decorView)

fun List<SemanticsNode>.withText(text: String) =
    filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!()
}

/** Turns the main looper till [done], for at most 30 s. */
fun runMainUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** The map MainActivity shows. */
val MainActivity.mapFragment: MapFragment
    get() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment as MapFragment
