package screens

/** Which alert settings dialog is open on the alert settings page; Emergency is its resting state. */
enum class ListComposables {
    Emergency,
}
