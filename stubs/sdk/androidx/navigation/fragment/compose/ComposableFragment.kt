// Stand-in for androidx.navigation:navigation-fragment-compose (ComposableFragment), which no registry serves
// here. A fragment destination of the navigation graph that shows one argument-less @Composable function.
package androidx.navigation.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content

/**
 * Shows the composable named by the argument [FULLY_QUALIFIED_NAME], written
 * "package.FileKt$FunctionName", with [LocalFragment] set to this fragment.
 */
class ComposableFragment : Fragment() {

    private val composableMethod by lazy {
        val name = checkNotNull(requireArguments().getString(FULLY_QUALIFIED_NAME)) {
            "ComposableFragment needs the $FULLY_QUALIFIED_NAME argument"
        }
        Class.forName(name.substringBefore('$'))
            .getDeclaredMethod(name.substringAfter('$'), Composer::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            CompositionLocalProvider(LocalFragment provides this) {
                composableMethod.invoke(null, currentComposer, 0)
            }
        }

    companion object {
        const val FULLY_QUALIFIED_NAME = "androidx.navigation.fragment.compose.ComposableFragment.composableName"
    }
}
