package app.map2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.map5.UserLocationMarker
import location.LocationSource

/**
 * Android view model holding a loading flag that starts false, exposed under two names for the
 * same LiveData, plus a location source built from the application.
 */
class MapViewModel(application: Application) : AndroidViewModel(application) {
    val loadingState = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = loadingState
    val locationSource = LocationSource(application)
    val airportCache = UserLocationMarker()
}
