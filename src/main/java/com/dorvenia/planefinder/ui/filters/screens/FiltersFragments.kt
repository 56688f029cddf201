package com.dorvenia.planefinder.ui.filters.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import app.theme.AppTheme
import app.ui.filters2.FilterDetailScreenArgs

/** The graph's filtersScreen destination: the saved filters list. */
class FiltersFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { AppTheme { FiltersScreen(findNavController()) } }
}

/** The graph's filterDetailScreen destination: the editor of one filter (a new one without an id). */
class FilterDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = FilterDetailScreenArgs.fromBundle(arguments ?: Bundle())
        return content { AppTheme { FilterDetailRoute(findNavController(), args) } }
    }
}
