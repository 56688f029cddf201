package com.dorvenia.planefinder.ui

import aircraft.AircraftCategory

/** The stored onboarding interest if it names one of the interests (AircraftCategory); an empty or stale one gives null. */
internal fun String.checkedValue(): String? = takeIf { name -> AircraftCategory.entries.any { it.name == name } }
