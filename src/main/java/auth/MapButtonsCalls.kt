package auth

/** Brings the sheet's buttons in line with the selected marker. */
fun MapButtonsController.refresh() = updateButtons()

/** Readies the sheet when the map starts: it begins hidden. */
fun MapButtonsController.setup() = onStart()
