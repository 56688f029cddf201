package home

import android.os.Bundle
import androidx.navigation.NavArgs

/** The in-app web page's argument: the page to open, under "url" as the map's action writes it. */
data class WebContentScreenArgs(val optionsUrl: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("url", optionsUrl) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebContentScreenArgs {
            bundle.classLoader = WebContentScreenArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" }
            return WebContentScreenArgs(url)
        }
    }
}
