package testing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapView
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MAP_3D_ENABLED
import com.dorvenia.planefinder.ui.map.MapFragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.model.PinConfig
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock

/** Runs the main looper until [done] holds or 30 s have gone; settings and the stand-in server answer off the main thread. */
fun runUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/**
 * Before MainActivity starts: the launch checks seen, frames at vsync (the map's frame loop asks for the next frame
 * inside each frame; unpaused, Robolectric runs a frame inside the request for it and never returns) and the globe
 * chosen. With [pollDue] the uptime clock, which Robolectric starts near zero, is a minute on, so the map's first poll
 * is due at once.
 */
fun globeOn(pollDue: Boolean = true) {
    launchChecksSeen()
    ShadowChoreographer.setPaused(true)
    if (pollDue) ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
    val write = CoroutineScope(Dispatchers.IO).launch {
        SettingsDataStoreManager(ApplicationProvider.getApplicationContext<Context>()).putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, true)
    }
    runUntil { write.isCompleted }
}

/** Starts MainActivity (on [link], if any; its controller to [started]) and waits till its home map has chosen its view. */
fun startMap(link: Intent? = null, started: (ActivityController<MainActivity>) -> Unit = {}): MapFragment {
    val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().also(started).get()
    val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
    // A link may put a new map on top: its view comes after the queued navigation runs.
    runUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
    val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
    // Attached too: a globe drawn before it is attached gets a cancelled view scope and reports no camera moves.
    runUntil { map.binding.mapView.mode != null && map.binding.mapView.isAttachedToWindow }
    return map
}

/** [startMap] with the globe (see [globeOn]), its surface made at a phone's size as GLSurfaceView would make it. */
fun startGlobe(link: Intent? = null, started: (ActivityController<MainActivity>) -> Unit = {}): Pair<MapFragment, MapView> {
    val map = startMap(link, started)
    return map to globeOf(map)
}

/** [map]'s globe, its surface made at a phone's size as GLSurfaceView would make it. */
fun globeOf(map: MapFragment): MapView {
    val globe = map.binding.mapView.findViewWithTag<MapView>("globe")
    globe.renderer.onSurfaceCreated(null, null)
    globe.renderer.onSurfaceChanged(null, 1080, 1920)
    return globe
}

/** Draws [globe]'s frames, as its GL thread would, running the main looper between them until [done] holds. */
fun drawUntil(globe: MapView, done: () -> Boolean) = runUntil {
    globe.renderer.onDrawFrame(null)
    done()
}

/** Wraps what it is asked for, as Google Play services' factory wraps its native descriptors. */
object HostDescriptorFactory : zzk {
    override fun asBinder(): IBinder? = null
    override fun zzd(): IObjectWrapper = ObjectWrapper.wrap("default")
    override fun zze(hue: Float): IObjectWrapper = ObjectWrapper.wrap(hue)
    override fun zzf(name: String): IObjectWrapper = ObjectWrapper.wrap(name)
    override fun zzg(bitmap: Bitmap): IObjectWrapper = ObjectWrapper.wrap(bitmap)
    override fun zzh(path: String): IObjectWrapper = ObjectWrapper.wrap(path)
    override fun zzi(path: String): IObjectWrapper = ObjectWrapper.wrap(path)
    override fun zzj(pin: PinConfig): IObjectWrapper = ObjectWrapper.wrap(pin)
    override fun zzk(resId: Int): IObjectWrapper = ObjectWrapper.wrap(resId)
}
