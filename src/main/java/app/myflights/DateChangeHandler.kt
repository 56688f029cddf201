package app.myflights

import java.time.LocalDate

/**
 * Every date that is passed in overwrites the view model's selected date, with no comparison against the
 * current value.
 */
fun DateChangeHandler(viewModel: MyFlightsSearchViewModel): (LocalDate) -> Unit = {
    viewModel.selectedDateFlow.value = it
}
