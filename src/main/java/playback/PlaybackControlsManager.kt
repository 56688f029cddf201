package playback

import auth.MapBinding
import com.dorvenia.planefinder.ui.map.MapFragment
import controls.MapControl
import mapscreen.HomeControlsManager

/**
 * The global playback map's controls: the home map's compass and 2D/3D switch, without the share
 * button, and always shown (a tap on the map does not hide them during playback).
 */
class PlaybackControlsManager(binding: MapBinding, fragment: MapFragment) : HomeControlsManager(binding, fragment) {

    override val featureSet: Set<MapControl> =
        setOf(MapControl.COMPASS, MapControl.MAP_MODE, MapControl.BOOKMARKS, MapControl.LOCATE)

    override fun toggle() = refresh()
}
