package app.ui.filters2

/** The stored filter the editor opens ([filterId]), or a new filter when it names none. */
data class FilterEditorRoute(val filterId: String?)
