package app.ui.filters2

import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterRegistrationRule
import com.dorvenia.planefinder.data.filters.models.FilterStringValue

/** The stored filter the editor opens ([filterId]), or a new filter when it names none: one on [registration], if given. */
data class FilterEditorRoute(val filterId: String?, val registration: String? = null) {
    val newFilter: Filter? get() = registration?.let { Filter(registrationRule = FilterRegistrationRule(listOf(FilterStringValue(value = it)))) }
}
