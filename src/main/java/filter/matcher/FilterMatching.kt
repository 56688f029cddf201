package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.Filter

/** Whether an aircraft passes every rule of this filter (see FilterMatcher). */
fun Filter.matcher(): (Aircraft) -> Boolean = FilterMatcher(this)
