/*
 * Holds activity-wide state: the auth state read from the session store, the home setting read
 * from the settings store, one-shot event streams for messages, upsells and new intents, and a
 * flag for an attached alternate display. Construction launches seven observer coroutines in
 * viewModelScope, each handed this instance, so they run until the ViewModel is cleared.
 * Composables get the shared instance through the provider. In inspection mode the provider builds
 * the ViewModel from the context's DataStore singletons; otherwise it scopes it to the hosting
 * ComponentActivity. Events are emitted from launched coroutines so callers never have to suspend.
 */
package com.dorvenia.planefinder.ui

import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.telvonex.EmergencyObserver
import app.telvonex.FeaturedFlightsObserver
import app.telvonex.LifecycleStartObserver
import app.telvonex.NightModeObserver
import app.telvonex.ResourcesRefreshObserver
import app.telvonex.SantaModeObserver
import app.telvonex.SettingsStateCollector2
import app.telvonex.ViewModelFactoryInitializer
import app.auth.SessionDataStoreManager
import app.auth.Feature

class MainActivityViewModel(val sessionDataStore: SessionDataStoreManager, val settingsDataStore: SettingsDataStoreManager) : ViewModel() {

    /** The same stores under the names app/telvonex reads them by. */
    val settingsStore: SettingsDataStoreManager get() = settingsDataStore
    val sessionStore: SessionDataStoreManager get() = sessionDataStore

    /** authState as the composables call it. */
    fun authState(): StateFlow<AuthState> = authState

    /**
     * Eagerly starts collecting at construction, so readers see a default AuthState() only until
     * the session store's first emission.
     */
    val authState: StateFlow<AuthState> = sessionDataStore.getAuthState()
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = AuthState())

    /**
     * There is no replay, so a message emitted while nothing collects is dropped; the buffer of 7
     * lets emit return at once while slow collectors lag by up to seven items.
     */
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 7)

    /** Paid features the user asked for without having them; MainActivity opens the purchase screen for each. */
    val upsells = MutableSharedFlow<Feature>(extraBufferCapacity = 1)

    /** The intents the running activity is handed again (onNewIntent), e.g. a notification's deep link; the map handles them. */
    val newIntents = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    /**
     * Each call builds a new StateFlow whose collection lasts as long as the ViewModel. The value
     * reads null until the first setting arrives.
     */
    fun observeHomeSetting(): StateFlow<String?> = flow {
        emitAll(
            settingsDataStore.preferenceFlow(
                key = SettingsDataStoreManager.onboardingInterest,
                defaultValue = ""
            ).transform { settingUnit ->
                settingUnit.checkedValue()?.let {
                    // Only non-null checked values are emitted, so a null checkedValue() leaves
                    // the previous value in place.
                    emit(it)
                }
            }
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    /**
     * Written only through setAlternateDisplayAttached; callers get the read-only view below.
     */
    private val alternateDisplayAttachedState = MutableStateFlow(false)
    val alternateDisplayAttached = alternateDisplayAttachedState.asStateFlow()

    /**
     * Each observer runs in its own coroutine, so a run() that suspends forever does not hold up
     * the others. All of them are cancelled together when viewModelScope ends.
     */
    init {
        viewModelScope.launch {
            SettingsStateCollector2(this@MainActivityViewModel).run()
        }
        viewModelScope.launch {
            NightModeObserver(this@MainActivityViewModel).run()
        }
        viewModelScope.launch {
            EmergencyObserver(this@MainActivityViewModel).run()
        }
        viewModelScope.launch {
            FeaturedFlightsObserver(this@MainActivityViewModel).run()
        }
        viewModelScope.launch {
            ResourcesRefreshObserver(this@MainActivityViewModel).run()
        }
        viewModelScope.launch {
            LifecycleStartObserver(this@MainActivityViewModel).run()
        }
        viewModelScope.launch {
            SantaModeObserver(this@MainActivityViewModel).run()
        }
    }

    companion object {
        /**
         * Built once for the process and registers ViewModelFactoryInitializer as the creator for
         * this class.
         */
        val viewModelInitializer = InitializerViewModelFactoryBuilder().apply {
            addInitializer(MainActivityViewModel::class, ViewModelFactoryInitializer())
        }.build()

        /** viewModelInitializer under the name the fragments pass it by. */
        val Factory: ViewModelProvider.Factory get() = viewModelInitializer

        /** The activity's instance, as the composables' default arguments ask for it. */
        @Composable
        fun provide(): MainActivityViewModel = MainActivityViewModelProvider.provide()

        /** provide() under the name the screens call it by. */
        @Composable
        fun current(): MainActivityViewModel = provide()
    }

    object MainActivityViewModelProvider {
        @Composable
        fun provide(): MainActivityViewModel {
            val context = LocalContext.current
            // Previews may not run inside a ComponentActivity, so this branch builds its own
            // factory instead of casting the context.
            if (LocalInspectionMode.current) {
                // Throws IllegalStateException with this message when no owner is in the
                // composition.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val initializer = viewModelFactory {
                    addInitializer(MainActivityViewModel::class) {
                        context.run {
                            MainActivityViewModel(
                                SessionDataStoreManager.getInstance(this),
                                SettingsDataStoreManager.getInstance(this)
                            )
                        }
                    }
                }
                // Uses the owner's default extras when it offers them, so anything the initializer
                // reads from CreationExtras matches what the owner would pass.
                val creationExtras =
                    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                // A null key falls back to the class-derived default key, so repeated calls for
                // the same owner return the same instance.
                return viewModel(
                    modelClass = MainActivityViewModel::class,
                    viewModelStoreOwner = viewModelStoreOwner,
                    key = null,
                    factory = initializer,
                    extras = creationExtras
                )
            } else {
                // Scoping to the activity gives every composable on the screen one shared
                // instance; the cast throws if the context is not a ComponentActivity.
                return viewModel<MainActivityViewModel>(viewModelStoreOwner = context as ComponentActivity)
            }
        }
    }

    fun showMessage(message: String) {
        viewModelScope.launch {
            // This suspends only when all seven buffer slots are held by a lagging collector.
            messages.emit(message)
        }
    }

    fun showUpsell(feature: Feature) {
        viewModelScope.launch {
            // With a buffer of one, a second upsell emitted before a collector takes the first
            // waits inside its own coroutine.
            upsells.emit(feature)
        }
    }

    fun setAlternateDisplayAttached(attached: Boolean) {
        Log.w("SRD", "alternateDisplayAttached=$attached")
        // StateFlow skips equal values, so setting the same flag twice notifies collectors only
        // once.
        alternateDisplayAttachedState.value = attached
    }
}
