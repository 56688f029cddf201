package app.ui.filters2

import android.os.Bundle
import androidx.navigation.NavArgs

/** The filter editor's destination arguments: the id of the stored filter to edit, none for a new filter (on [registration], if given). */
data class FilterDetailScreenArgs(val id: String? = null, val registration: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("id", id); putString("registration", registration) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterDetailScreenArgs = FilterDetailScreenArgs(bundle.getString("id"), bundle.getString("registration"))
    }
}
