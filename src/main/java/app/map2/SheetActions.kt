package app.map2

/** A marker sheet's callbacks (ButtonsManager.onError, onUserLocationStart): plain actions. */
typealias ErrorAction = () -> Unit

typealias UserLocationStartAction = () -> Unit
