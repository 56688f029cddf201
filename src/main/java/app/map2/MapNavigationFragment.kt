/*
 * Abstract fragment base that builds its whole set of action and callback objects as property
 * initializers, each handed this fragment. These run during construction, before the fragment is
 * attached, so each receives a fragment with no context or view yet. Among them, onUrlOpened
 * navigates to web content for a URL and onNearestAirport follows the default direction.
 */
package app.map2

import androidx.fragment.app.Fragment
import app.telvonex.ActionDispatcher
import app.telvonex.SwitchFunction
import callbacks.MarkerClickListener
import app.map2.NavArgsProducer

abstract class MapNavigationFragment : Fragment() {
    val stateHolder = MapStateHolder(this)
    val launcher = ActionDispatcher(1, this)
    val resultHandler = NavigateToDirections(this)
    val errorHandler = NavigateToOtherDirections(this)
    val onNavigateBack = NavigateToAnotherDirections(this)
    val onSelectAirport = NavigateOrEmptyList(0, this)
    val onLocationChanged = DeepLinkCallback(this)
    val onMapTap = NavigateToHome(this)
    val onMarkerClick = MarkerClickListener(1, this)
    val onSearch = AirportDirectionNavigator(this)
    val onSettings = AirportPayloadNavigator(this)
    val onRefresh = SwitchFunction(1, this)
    val onFilter = TimelineModeNavigator(this)
    val onDismiss = TimelineTitleNavigator(this)
    val onShare = PlaybackNavigator(this)
    val onZoom = NavigateToDirectionsAction(this)
    val navigationObserver = NavArgsProducer(this, 1)
    val onNearestAirport = NavigateDirectionsAction(this)
    val onUrlOpened = NavigateByUrlAction(this)
    val onAirportSelected = MapCloseAction(this)
}
