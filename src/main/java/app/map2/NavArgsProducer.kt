package app.map2

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Gives the fragment's navigation arguments, as the navigation library's navArgs() reads them; a
 * fragment opened without arguments is an error. The map builds it with kind 1, the arguments
 * producer; it is the one kind there is.
 */
class NavArgsProducer(private val fragment: Fragment, private val kind: Int) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
