package alertdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The alert detail destination's arguments: the [uuid] of a stored alert to edit (null for a new one) and, for a new
 * alert, the AlertType name it starts as.
 */
data class AlertDetailArgs(
    val uuid: String? = null,
    val alertType: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("uuid", uuid)
        putString("type", alertType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlertDetailArgs {
            bundle.classLoader = AlertDetailArgs::class.java.classLoader
            return AlertDetailArgs(bundle.getString("uuid"), bundle.getString("type"))
        }
    }
}
