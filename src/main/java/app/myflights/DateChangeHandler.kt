package app.myflights

import java.time.LocalDate

/**
 * Every date that is passed in overwrites viewModel.selectedDate, with no comparison against the
 * current value.
 */
fun DateChangeHandler(viewModel: MyFlightsSearchViewModel): (LocalDate) -> Unit = {
    viewModel.selectedDate = it
}
