package map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.GoogleMap

/** The map the alert area picker shows, once it is loaded (null before, and after the picker closes). */
class MapViewModel : ViewModel() {
    val googleMap: MutableState<GoogleMap?> = mutableStateOf(null)
}
