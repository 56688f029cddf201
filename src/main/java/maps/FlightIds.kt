package maps

import mapengine.MapControllerConfig

/** The models a map is built with when no playback aircraft is placed yet: every aircraft model. */
fun noFlightIds(): Set<String> = MapControllerConfig.create().models
