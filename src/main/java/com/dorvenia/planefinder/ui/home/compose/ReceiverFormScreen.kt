/*
 * Shows a web form in a WebView with a continue button laid over it, and goes to the finish
 * destination when that button is pressed. ReceiverFormScreen handles the fragment wiring: it adds
 * a back callback that pops the back stack, reads the user-location setting from the settings
 * store, and passes that flag to ReceiverFormScreenImpl. ReceiverFormScreenImpl adds the latest
 * user coordinates to the page address only when the setting is on and a known, non-zero position
 * exists.
 */
package com.dorvenia.planefinder.ui.home.compose

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.BackCallback
import com.dorvenia.planefinder.ui.home.compose.ContinueButton
import app.ui2.WindowContent
import app.map2.UserLocationManager

@Keep
@Composable
fun ReceiverFormScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()

    val context = LocalContext.current
    // Keyed on Unit, so the callback is added once when the screen enters composition. Binding it
    // to viewLifecycleOwner removes it when the fragment's view is destroyed.
    LaunchedEffect(key1 = Unit) {
        BackCallback(onBack = { navController.popBackStack() })
            .also {
                fragment.requireActivity().onBackPressedDispatcher.addCallback(
                    fragment.viewLifecycleOwner,
                    it
                )
            }
    }

    val manager = SettingsDataStoreManager(context)
    // collectAsState starts at null until the store emits. The null is read as false below, so the
    // address can change from the bare form to one with coordinates after the first frame.
    val isUserLocationActive = manager.preferenceFlow(
        SettingsDataStoreManager.userLocationActive,
        false
    ).collectAsState(null)

    WindowContent {
        val onSubmitCallback: () -> Unit = {
            navController.navigate(R.id.receiver_finish_action)
        }

        ReceiverFormScreenImpl(
            isUserLocationActive.value ?: false,
            onSubmitCallback
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun ReceiverFormScreenImpl(
    isUserLocationActive: Boolean,
    callback: () -> Unit
) {
    val latLng = if (isUserLocationActive) {
        UserLocationManager.latestLatLng
    } else {
        null
    }
    val url = "https://receivers.example/coverage/free-receiver/android"
    // For example, with the setting on and a latest position of 51.5, -0.12, this gives
    // ...?latitude=51.5&longitude=-0.12. A null position, or exactly 0.0, 0.0, leaves the bare
    // address.
    val homepage = "${url}${
        if (isUserLocationActive && !(latLng == null || latLng.latitude == 0.0 && latLng.longitude == 0.0)) {
            "?latitude=${latLng!!.latitude}" +
                    "&longitude=${latLng.longitude}"
        } else {
            ""
        }
    }"

    val state = rememberWebViewState(url = homepage)

    // The effect restarts each time lastLoadedUrl changes, so every newly loaded address is logged
    // once.
    LaunchedEffect(state.lastLoadedUrl) {
        Log.d("ReceiverForm", "url=${state.lastLoadedUrl}")
    }

    Box(
        Modifier.navigationBarsPadding().imePadding(),
        contentAlignment = Alignment.BottomCenter
    ) {
        WebView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            onCreated = { webView ->
                webView.isNestedScrollingEnabled = false

                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.settings.databaseEnabled = true
            },
            chromeClient = remember {
                // Remembered so the same empty chrome client is reused across recompositions.
                object : AccompanistWebChromeClient() {}
            }
        )

        // Drawn after the WebView in the same Box, so the button sits on top of the page at the
        // bottom centre.
        ContinueButton(callback, Modifier.align(Alignment.BottomCenter))
    }
}
