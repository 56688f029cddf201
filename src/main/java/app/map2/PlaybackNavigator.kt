package app.map2

class PlaybackNavigator(val navHost: MapNavigationFragment) : (String, Long?) -> Unit {
    override fun invoke(playbackId: String, startTimestamp: Long?) {
        val nav = j9.b_2.a(navHost)
        val destination =
            MapFragmentDirections.singleFlight(playbackId, startTimestamp ?: -1L)
        val actionId = destination.actionId
        val controller = nav.b
        // Navigate only when the action is reachable and does not lead to the current destination.
        val action = controller.h()?.p(actionId) ?: controller.i().p(actionId)
        if (action != null) {
            val current = controller.h()
            if (current == null || current.b.e != action.a) nav.b(destination.actionId, destination.toBundle())
        }
    }
}
