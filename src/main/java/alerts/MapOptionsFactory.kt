/*
 * Builds map options whose background uses the app's system background colour, usable wherever a
 * no-argument factory is expected.
 */
package alerts

import android.content.Context
import com.google.android.gms.maps.GoogleMapOptions
import com.dorvenia.planefinder.R

class MapOptionsFactory(private val context: Context): () -> GoogleMapOptions {
    override fun invoke(): GoogleMapOptions = GoogleMapOptions()
        .backgroundColor(context.getColor(R.color.background_system))
}
