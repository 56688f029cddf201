package app.search

import app.aircraft.Aircraft
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.logging.logSearch
import app.search2.SearchRepository
import app.search2.SearchResult
import app.search.state.SearchResultsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SearchViewModel(
        val resources : Resources,
        val settings : SettingsDataStoreManager
) : ViewModel() {

    /** As the search screen builds it: the settings store of the app the context belongs to. */
    constructor(resources: Resources, context: Context) : this(resources, SettingsDataStoreManager.getInstance(context))

    companion object {

        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
                initializer {
                        val app = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as PlaneFinderApplication)
                        val resources = app.resources
                        // Creation throws NullPointerException if this returns null.
                        val settings = SettingsDataStoreManager(app)
                        SearchViewModel(resources, settings!!)
                }
        }
    }

    val searchActiveState = MutableLiveData(false)
    val searchActive : LiveData<Boolean> = searchActiveState
    var searchState = SearchResultsHolder(null)
    /**
     * Starts as an unused job, so the first search can cancel it like any other.
     */
    var searchJob : Job = SupervisorJob()


    /** Runs the search for the cleaned query on a fresh job, cancelling the previous search, and logs the term. */
    suspend fun search(
            query : String,
            searchAll: suspend (String, CoroutineScope) -> List<SearchResult>
    ): List<SearchResult> {

        // trim whitespace and drop parentheses from the query
        val sanitizedQuery = query.trim().replace("(", "").replace(")", "")
        // The query is already sanitized here, e.g. "  ab1 (cd) " becomes "ab1 cd".
        Log.d("a3", "Query = $sanitizedQuery")
        // cancel the previous search
        searchJob.cancel()
        // Each search gets a new job. Cancelling the old one cancels its async, and that search's
        // await throws CancellationException.
        searchJob = SupervisorJob()
        val matches = viewModelScope
            .async(searchJob + Dispatchers.IO) {
                // searchAll receives the async scope, so coroutines it starts there are cancelled
                // along with this search.
                searchAll(sanitizedQuery, this)
            }.await()


        // log the search
        if (PlaneFinderApplication.isInitialized()) {
            logSearch(sanitizedQuery, "SEARCH")

            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SEARCH_TERM, sanitizedQuery)
            }
            PlaneFinderApplication.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
        }
        Log.d("a3", "Matched ${matches.size} results")
        return matches
    }

    /**
     * The results for a typed query: nothing for a blank one; in playback only the server's (the
     * live aircraft on the map are not the played-back ones), else the device's matches first,
     * then the server's that the device did not find (an aircraft by its hex, an airport itself).
     */
    suspend fun loadResults(query: String, playback: Boolean): List<SearchResult> = coroutineScope {
        when {
            query.isBlank() -> emptyList()
            playback -> SearchRepository.remoteSearch(query, this)
            else -> (SearchSuspendLambda(this@SearchViewModel, true)(this, query) + SearchRepository.remoteSearch(query, this))
                .distinctBy { (it.item as? Aircraft)?.icaoHex?.uppercase() ?: it.item }
        }
    }

    /** Starts the search job for the term in the view model's scope. */
    fun launchSearch(term: String) {
        viewModelScope.launch(block = SearchTermJob(this, term))
    }

    /** Resets the search state and sets whether the search is active. */
    fun setActive(activate: Boolean){
        // Each toggle starts a new holder, so no query or results carry over from the previous
        // one.
        searchState = SearchResultsHolder(null)
        searchActiveState.value = activate
    }

}
