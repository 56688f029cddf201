package model

/**
 * An aircraft's class; its ordinal is the class value the app stores for an aircraft whose class
 * the API left out.
 */
enum class AircraftClass {
    UNKNOWN,
}
