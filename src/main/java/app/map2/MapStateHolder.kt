package app.map2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner the map's view models are kept by: the map fragment itself, so they live as long as it
 * does (what Fragment.viewModels() asks its owner producer for).
 */
class MapStateHolder(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
