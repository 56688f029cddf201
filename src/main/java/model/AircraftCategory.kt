package model

/** The onboarding interests (aircraft.AircraftCategory), as the settings flows name them. */
typealias AircraftCategory = aircraft.AircraftCategory
