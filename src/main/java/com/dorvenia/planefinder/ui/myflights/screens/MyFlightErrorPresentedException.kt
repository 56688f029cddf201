package com.dorvenia.planefinder.ui.myflights.screens

/** Reported (not thrown) when a My Flights error is shown to the user. */
class MyFlightErrorPresentedException(message: String) : Exception(message)
