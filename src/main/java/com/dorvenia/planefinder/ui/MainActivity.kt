package com.dorvenia.planefinder.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.SessionDataStoreManager
import app.compose.NavBar
import app.telvonex.AuthStateCollector
import app.telvonex.DeviceRegistrationTask
import app.telvonex.NavigationStateCollector
import app.telvonex.PlaybackTimestampCollector
import app.telvonex.SettingsStateCollector
import app.telvonex.WantedLocationsSyncTask
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.databinding.ActivityMainBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The app's single activity: hosts R.navigation.nav_graph (start destination: the map) and the bottom bar, keeps the
 * system bar insets for the screens that pad by them, and runs the app/telvonex collectors for its lifetime and its
 * start-up tasks (the wanted receiver places, the push device sync).
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    val viewModel: MainActivityViewModel by viewModels { MainActivityViewModel.viewModelInitializer }
    lateinit var navController: NavController

    val sessionDataStore: SessionDataStoreManager get() = viewModel.sessionDataStore
    val settingsDataStore: SettingsDataStoreManager get() = viewModel.settingsDataStore
    val authState: StateFlow<com.dorvenia.planefinder.data.auth.AuthState> get() = viewModel.authState

    /** The consent form's state (app/onboarding/OnboardingController); null until it first asks. */
    var mapSync: ConsentInformation? = null
    /** Devices that get the consent form as in the EEA (none in a release build). */
    val testDeviceIds: List<String> = emptyList()

    private var onMap by mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            SystemInsetsHolder.systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets
        }

        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onMap = destination.id == R.id.mapFragment
        }

        binding.bottomBar.setContent {
            if (onMap) {
                NavBar(
                    onNavigateToMyFlights = { navigateTo(R.id.myFlightsScreen) },
                    onNavigateToFilters = { navigateTo(R.id.filtersScreen) },
                    onNavigateToExplore = { navigateTo(R.id.exploreFragment) },
                    onNavigateToAlerts = { navigateTo(R.id.alertsScreen) },
                    onNavigateToSettings = { navigateTo(R.id.settingsScreen) },
                    viewModel = viewModel,
                )
            }
        }

        lifecycleScope.launch { AuthStateCollector(this@MainActivity).collect() }
        lifecycleScope.launch { PlaybackTimestampCollector(this@MainActivity).collect() }
        lifecycleScope.launch { SettingsStateCollector(this@MainActivity).collect() }
        lifecycleScope.launch { NavigationStateCollector(this@MainActivity, navController).collect() }
        lifecycleScope.launch { WantedLocationsSyncTask().run() }
        lifecycleScope.launch { DeviceRegistrationTask().run() }
        // As app.telvonex.show does (ActionDispatcher case 0); that file waits on the map's navigation fragment.
        lifecycleScope.launch { viewModel.messages.collect { Snackbar.make(binding.coordinator, it, Snackbar.LENGTH_LONG).show() } }
        lifecycleScope.launch { viewModel.upsells.collect { navigateTo(R.id.purchaseFragment) } }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A deep link (a notification's flight, a shared link) opens its destination with the link's arguments; the
        // map, if it stays, is told through newIntents.
        setIntent(intent)
        navController.handleDeepLink(intent)
        viewModel.newIntents.tryEmit(intent)
    }

    /** Opens a top-level destination of the graph; one no part has added yet is skipped. */
    fun navigateTo(destinationId: Int) {
        if (navController.graph.findNode(destinationId) != null && navController.currentDestination?.id != destinationId) {
            navController.navigate(destinationId)
        }
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    object SystemInsetsHolder {
        /** The system bars' insets as last applied to the activity's window (none before the first layout). */
        @JvmStatic
        var systemInsets: Insets = Insets.NONE
    }

    companion object {
        val systemInsets: Insets get() = SystemInsetsHolder.systemInsets
        val windowInsets: Insets get() = SystemInsetsHolder.systemInsets
    }
}
