package filters

/** The settings store names the focus filters (the aircraft classes of flightpath) under this package. */
typealias FocusFilter = flightpath.FocusFilter
