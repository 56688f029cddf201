/*
 * Supplies a square logo URL for the given text, sized in pixels by multiplying dp by the system
 * display density. It picks the dark style in dark mode, and null or empty text yields null.
 */
package app.ui2

import android.content.res.Resources
import com.dorvenia.planefinder.utils.ResourcesManager
import airlines.AirlineRepository
import airlines.Airline

class ResourceDimensionProvider(val text: String?, val dp: Int) : () -> String? {
    override fun invoke(): String? {
        return text?.takeIf { it.isNotEmpty() }?.let {
            AirlineRepository.buildLogoUrl(it, maxSize = (dp * Resources.getSystem().displayMetrics.density).toInt(),
                style = Airline.LogoShape.SQUARE, appearance = if (ResourcesManager.isDarkMode()) Airline.LogoStyle.DARK else Airline.LogoStyle.STANDARD, circleMask = false)
        }
    }
}
