package app.map2

/** A marker sheet's error callback (ButtonsManager.onError): a plain action. The one of onUserLocationStart is the class UserLocationStartAction. */
typealias ErrorAction = () -> Unit
