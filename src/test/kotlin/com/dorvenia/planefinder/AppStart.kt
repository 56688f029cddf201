package com.dorvenia.planefinder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.drawUntil
import testing.globeOf
import testing.mapReady
import testing.runUntil
import testing.settingsWritten
import app.aircraft.AircraftRegistry
import app.map5.AircraftMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.map.MAP_3D_ENABLED
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.markers
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app as a user meets it. The Application comes from the manifest, the manifest's
 * launcher activity is launched and resumed, the main looper runs; then it writes a screenshot (PNG) and prints the
 * text on screen. Runs only when asked for with -Dstart.args (empty for a plain start):
 *   start.args=pfplanefinderfree://?ts=1700000000  opens a deep link (any "scheme://..." argument)
 *   start.args=dest=settingsScreen                 navigates to a destination of the nav graph by its id name
 *   start.out=path.png                             where the screenshot goes (default target/start/screen.png)
 *   start.server=none                              runs without the stand-in API server (stubs/server)
 *   start.globe=true                               the 3D map chosen beforehand (the map's mode setting)
 *   start.location=51.4,1.9                        the device's location there, the location permission granted
 *   start.server=CLASS                             starts that stand-in server class instead of StandInServer
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    companion object {
        /** The server is up before the Application is created: its onCreate adds the Remote Config listener that fetches. */
        @BeforeClass @JvmStatic
        fun serverFirst() {
            if (System.getProperty("start.args") != null) startServer()
        }

        /**
         * Starts the stand-in API server named by -Dstart.server (a stubs/server class; StandInServer by default) by its static
         * startForApp(), which points the app's base URLs at it, or start(); -Dstart.server=none skips it.
         */
        private fun startServer() {
            val name = System.getProperty("start.server")?.takeIf { it.isNotBlank() } ?: StandInServer::class.java.name
            if (name == "none") return
            val type = Class.forName(name)
            val start = type.methods.firstOrNull { it.name == "startForApp" && it.parameterCount == 0 } ?: type.getMethod("start")
            val server = start.invoke(null)
            println("=== stand-in server ${type.simpleName}: ${server?.javaClass?.methods?.firstOrNull { it.name == "getUrl" }?.invoke(server) ?: server}")
        }
    }

    @Test
    fun start() {
        val args = System.getProperty("start.args")
        assumeTrue("the start runs with -Dstart.args", args != null)
        // The app's uncaught exceptions (a failed collector, say) are printed whole; the JVM's own print loses them here.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> printUncaught(t, e) }
        Thread.currentThread().setUncaughtExceptionHandler { t, e -> printUncaught(t, e) }

        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The native runtime looks up its JNI classes on first use (a device's runtime does so as it starts): one image
        // file decoded here, on the main thread, so that an image loader's worker never does it (its lookup can fail there
        // and abort the JVM: JniConstants "Class not found: java/nio/DoubleBuffer").
        val image = File(context.cacheDir, "start.png").apply { writeBytes(context.assets.open("icon.png").readBytes()) }
        android.graphics.ImageDecoder.decodeBitmap(android.graphics.ImageDecoder.createSource(image))
        // The uptime clock an hour on, as a device's is long on when the app starts (Robolectric's starts near zero): the
        // map's first poll, and the poll its link's selection asks for, are due at once (its intervals go up to 2 minutes).
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        if (System.getProperty("start.globe") == "true") {
            // The 3D map chosen beforehand, as the map's mode button stores it; see hostMaps for the frames.
            ShadowChoreographer.setPaused(true)
            settingsWritten { putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, true) }
        }
        System.getProperty("start.location")?.takeIf { it.isNotBlank() }?.split(",")?.map { it.trim().toDouble() }?.let { (lat, lon) ->
            // A user who allowed the app their location, the device's fix there.
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(context.getSystemService(LocationManager::class.java)).apply {
                setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
            }
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest has no launcher activity")
        val intent = Intent(launch)
        if (args!!.contains("://")) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(args)
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(activityClass, intent).setup()
        settle()
        // A link in a launcher's intent (FLAG_ACTIVITY_NEW_TASK) makes the navigation library finish the activity and
        // start the link's task anew; Robolectric only records that start, so the start goes on as the system would.
        while (controller.get().isFinishing) {
            val next = generateSequence { shadowOf(context).nextStartedActivity }.lastOrNull() ?: break
            if (next.component?.packageName != context.packageName) break
            controller.pause().stop().destroy()
            @Suppress("UNCHECKED_CAST")
            controller = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup()
            settle()
        }
        val activity = controller.get()

        if (args.startsWith("dest=")) {
            val name = args.removePrefix("dest=")
            val id = activity.resources.getIdentifier(name, "id", activity.packageName)
            require(id != 0) { "no id named $name" }
            navHost(activity)?.navController?.navigate(id) ?: error("no nav host in ${activity.javaClass.name}")
            settle()
        }

        println("=== ${activity.javaClass.name} resumed: ${controller.get().isFinishing.not()}; destination: " +
            (navHost(activity)?.navController?.currentDestination?.let { activity.resources.getResourceEntryName(it.id) } ?: "-"))
        hostMaps(activity.window.decorView)
        printMapAircraft(navHost(activity)?.childFragmentManager?.primaryNavigationFragment as? MapFragment)
        val root = activity.window.decorView
        // The activity's window and the windows shown over it (dialogs, sheets), in the order they were added.
        val windows = listOf(root) + WindowManagerGlobal.getInstance().windowViews.filter { it !== root && it.isAttachedToWindow }
        val out = File(System.getProperty("start.out", "target/start/screen.png"))
        out.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows) drawWindow(window, canvas)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
        for (window in windows) {
            println("=== text on screen" + if (window === root) ":" else " (a window over the activity):")
            textOnScreen(window).forEach { println(it) }
        }
        println("=== toasts: " + ShadowToast.shownToastCount().let { n -> if (n == 0) "-" else ShadowToast.getTextOfLatestToast() + if (n > 1) " (the latest of $n)" else "" })
    }

    /** Draws [window] where the window manager places it (its gravity and offset), over the dim it asks for. */
    private fun drawWindow(window: View, canvas: Canvas) {
        val params = window.layoutParams as? WindowManager.LayoutParams
        if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
            canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
        }
        val frame = Rect()
        Gravity.apply(params?.gravity ?: 0, window.width, window.height, Rect(0, 0, canvas.width, canvas.height), params?.x ?: 0, params?.y ?: 0, frame)
        canvas.save()
        canvas.translate(frame.left.toFloat(), frame.top.toFloat())
        window.draw(canvas)
        canvas.restore()
    }

    /**
     * The host's part for the maps, as a device's gives it and Robolectric does not (testing/MapStart): the 2D map gets
     * the GoogleMap that Google Play services would hand it; the globe gets its GL surface and its frames.
     */
    private fun hostMaps(root: View) {
        // Frames come at vsync, as on a device: a ready map asks for its next frame inside each frame, and Robolectric's
        // own frames, run inside each request, would never end.
        ShadowChoreographer.setPaused(true)
        val served = mapReady(root)
        if (served > 0) println("=== 2D map: a GoogleMap handed to its $served getMapAsync callback(s)")
        val globe = globeOf(root) ?: return settle()
        println("=== globe: its surface made (1080x1920); frames drawn till it draws an aircraft (15 s at most)")
        val end = System.currentTimeMillis() + 15_000
        drawUntil(globe) { System.currentTimeMillis() > end || globe.markerManager.markers.any { AircraftRegistry[it.tag as? String ?: ""] != null } }
        // A link's aircraft is selected as it is first drawn: its sheet is composed, and the camera goes to it, on the
        // frames after.
        val drawn = System.currentTimeMillis() + 5_000
        drawUntil(globe) { System.currentTimeMillis() > drawn }
        settle()
    }

    /** The aircraft that reached [map]: the app's registry, the map's markers, the one selected and, on the globe, the markers it draws. */
    private fun printMapAircraft(map: MapFragment?) {
        map ?: return
        println("=== map ${map.binding.mapView.mode}, ready: ${runCatching { map.mapController }.isSuccess}")
        println("=== aircraft in the registry (${AircraftRegistry.entries.size}): " + AircraftRegistry.entries.keys.sorted().joinToString())
        val aircraft = map.mapViewModel.markers.values.filterIsInstance<AircraftMarker>()
        println("=== aircraft markers on the map (${aircraft.size}): " + aircraft.joinToString { "${it.aircraft.adshex} ${it.aircraft.callsign}".trim() })
        println("=== camera: " + map.mapViewModel.currentCameraPosition.let { "%.3f,%.3f zoom %.1f".format(it.target.latitude, it.target.longitude, it.zoom) })
        println("=== selected: " + ((map.mapViewModel.getSelectedMarker() as? AircraftMarker)?.let { "${it.aircraft.adshex} ${it.aircraft.callsign}".trim() } ?: "-"))
        val globe = map.binding.mapView.findViewWithTag<app.map.MapView>("globe") ?: return
        val drawn = globe.markerManager.markers.toList().mapNotNull { it.tag as? String }.filter { map.mapViewModel.markers[it] is AircraftMarker }
        println("=== aircraft markers the globe draws (${drawn.size}): " + drawn.sorted().joinToString())
    }

    @Synchronized
    private fun printUncaught(thread: Thread, e: Throwable) {
        var cause: Throwable? = e
        var prefix = "=== uncaught in ${thread.name}: "
        while (cause != null) {
            println(prefix + cause.javaClass.name + ": " + cause.message)
            cause.stackTrace.take(20).forEach { println("        at $it") }
            cause = cause.cause
            prefix = "    caused by: "
        }
    }

    /** Runs the main looper for 2 s of its clock, then 3 s more of real time for what answers off the main thread (settings, server). */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val end = System.currentTimeMillis() + 3_000
        runUntil { System.currentTimeMillis() > end }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun navHost(activity: Activity): NavHostFragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()

    /** The text of visible TextViews and of Compose semantics nodes, in drawing order. */
    private fun textOnScreen(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val lines = mutableListOf<String>()
        if (view is TextView && view.text.isNotBlank()) lines += view.text.toString()
        if (view is RootForTest) {
            for (node in view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)) {
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }?.let { lines += it }
                node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let { lines += it }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) lines += textOnScreen(view.getChildAt(i))
        return lines
    }
}
