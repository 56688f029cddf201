package auth

import app.map4.MapController

/** The map fragment binds the controls to each new map controller under this name. */
fun BaseControlsManager.attach(controller: MapController) = setProfile(controller)
