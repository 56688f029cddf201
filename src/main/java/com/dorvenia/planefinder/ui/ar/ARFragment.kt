/*
 * Runs an AR screen that opens an ARCore session with geospatial tracking, renders onto the
 * screen's surface and reacts to nearby aircraft data. A session helper is built in onCreate, and
 * the view models and binding are created in onCreateView. In onViewCreated the helper's error and
 * session callbacks are wired, and the helper, the AR view and the renderer are attached to
 * lifecycles. The callbacks read view models that are set in onCreateView. If permissions are
 * refused, the user gets a message or a settings dialog and the screen is left.
 */
package com.dorvenia.planefinder.ui.ar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ar3.ArPermissions
import app.ar3.ArSessionLifecycleObserver
import app.ar.ARLifecycleObserver
import app.ar.ARViewModel
import app.ar.ArRenderer
import app.ar.ContinueClickListener
import app.ar.DebugStateCollector
import app.ar.OpenSettingsClickListener
import app.ar.ShowWelcomeCoroutine
import app.airport.board.AnchorOrUpsellLambda
import app.airport.board.ArFragmentCallback
import app.airport.board.NavigationLambda
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.BackCallback
import com.dorvenia.planefinder.utils.BackPressHandler
import com.dorvenia.planefinder.utils.LifecycleLaunchBlock
import app.databinding.map.FragmentArBinding
import app.devtools.NotificationAction
import flightdetail.FlightDetailViewModel
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import render.SurfaceRender

class ARFragment : Fragment() {
    lateinit var viewModel: ARViewModel
    /**
     * Inside this class `view` means the private property, not Fragment.view, so reading this
     * before onViewCreated assigns it throws an uninitialized-property error.
     */
    val arView: ARLifecycleObserver get() = view
    private lateinit var view: ARLifecycleObserver
    lateinit var renderer: ArRenderer
    lateinit var arCoreSessionHelper: ArSessionLifecycleObserver
    val sessionCallback = NavigationLambda(1, this)
    lateinit var mainViewModel: MainActivityViewModel

    val frameCallback = NotificationAction(1, this)

    lateinit var binding: FragmentArBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SettingsDataStoreManager(requireContext())

        // Built here so it exists before onViewCreated sets its error and session-created
        // callbacks.
        arCoreSessionHelper = ArSessionLifecycleObserver(
            this,
            OnPermissionsNotGranted(this),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(
            owner = this,
            factory = ARViewModel.Factory
        )[ARViewModel::class]

        // Uses the activity's store, so this is the same instance the activity and its other
        // screens share, and it outlives this fragment.
        mainViewModel = ViewModelProvider(
            store = requireActivity().viewModelStore,
            factory = MainActivityViewModel.Factory
        )[MainActivityViewModel::class]

        binding = FragmentArBinding.inflate(
            inflater
        ).apply {
            // Binding observations follow the view's lifecycle, not the fragment's, so they stop
            // when the view is destroyed while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val onBackPressed = BackPressHandler(this)
        val callback = BackCallback(
            onBackPressed,
        )
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed and
        // isn't added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        arCoreSessionHelper.onError = ArFragmentCallback(1, this)
        arCoreSessionHelper.onSessionCreated = SessionConfigurer(this)
        // Added while the fragment is already created, so the observer is brought up to the
        // current state and gets its catch-up events at once.
        lifecycle.addObserver(arCoreSessionHelper)

        view = ARLifecycleObserver(this)
        // The view's lifecycle gets forward events after the fragment's, so the session helper runs
        // before the view; observers of one lifecycle get them in the order they were added, so
        // the view runs before the renderer.
        viewLifecycleOwner.lifecycle.addObserver(arView)

        renderer = ArRenderer(this).also {
            viewLifecycleOwner.lifecycle.addObserver(it)
        }

        // Needs the surface of the AR view, so it must come after that observer is created.
        SurfaceRender(arView.surface, renderer, requireActivity().assets)

        viewModel.allAircraftWithinRange.observe(viewLifecycleOwner, FunctionObserver(AnchorOrUpsellLambda(1, this)))
        // The refreshing stream is turned into LiveData so it can be observed with the view's
        // lifecycle like the aircraft list.
        viewModel.refreshing.asLiveData().observe(viewLifecycleOwner, FunctionObserver(FlightDetailViewModel(1, this)))

        // Launched in the view's lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleLaunchBlock(this, Lifecycle.State.CREATED) { DebugStateCollector.observe(this@ARFragment) })
    }

    /**
     * Reads receiver.viewModel, so the session must not be created before onCreateView has set it.
     */
    class SessionConfigurer(private val receiver: ARFragment) : (Session) -> Unit {
        override fun invoke(session: Session) {
            // A fresh Config replaces any earlier settings: only geospatial mode is on, and plane
            // finding, light estimation and depth are turned off.
            session.configure(Config(session).apply {
                geospatialMode = Config.GeospatialMode.ENABLED
                planeFindingMode = Config.PlaneFindingMode.DISABLED
                lightEstimationMode = Config.LightEstimationMode.DISABLED
                depthMode = Config.DepthMode.DISABLED
            })
            if (!PlaneFinderApplication.isNonMinifiedRelease) {
                val viewModel = receiver.viewModel
                // Runs in the view model's scope, so it goes on across view recreation until the
                // view model is cleared.
                viewModel.viewModelScope.launch { ShowWelcomeCoroutine(viewModel).run() }
            }
        }
    }

    /**
     * Reads mainViewModel, which is set only in onCreateView, and needs an attached activity for
     * requireActivity.
     */
    class OnPermissionsNotGranted(private val receiver: ARFragment) : () -> Unit {
        override fun invoke() {
            // A rationale can still be shown: only inform the user. Otherwise offer to open the settings.
            var rationaleShown = false
            // Stops at the first permission that wants a rationale. For example, with two
            // permissions where only the second wants one, the message is shown once and no dialog
            // appears.
            for (permission in ArPermissions.permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(receiver.requireActivity(), permission)) {
                    receiver.mainViewModel.showMessage(receiver.getString(R.string.ar_permissions_required_message))
                    rationaleShown = true
                    break
                }
            }
            if (!rationaleShown) {
                // With no attached activity no dialog is built, and the screen is still left
                // below.
                val dialog = receiver.activity?.let { activity ->
                    MaterialAlertDialogBuilder(activity, 0)
                        .setTitle(R.string.ar_permissions_required_message)
                        .setMessage(R.string.ar_permissions_required_description)
                        .setPositiveButton(R.string.button_open_settings, OpenSettingsClickListener(activity))
                        .setNegativeButton(R.string.button_continue, ContinueClickListener())
                        .create()
                }
                dialog?.show()
            }
            // Leaves the AR screen in both cases, since it can't run without the permissions.
            receiver.findNavController().popBackStack()
        }
    }

    /**
     * Wraps a plain function as a LiveData observer.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        /**
         * Two wrappers compare equal when their wrapped functions are equal, and hashCode follows
         * the same function so equal wrappers hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }
    }
}
