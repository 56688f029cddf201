package testing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView as GoogleMapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import com.google.android.gms.maps.model.PinConfig
import geo.math.Vector2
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
    // The Maps SDK's descriptor factory, which Play services sets up on a device (markers such as the wanted receivers make their icons with it).
    BitmapDescriptorFactory.zza(HostDescriptorFactory)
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
fun globeOf(map: MapFragment): MapView = globeOf(map.binding.mapView)!!

/** The globe in [view], if any, its surface made at a phone's size as GLSurfaceView would make it. */
fun globeOf(view: View): MapView? {
    val globe = view.findViewWithTag<MapView>("globe") ?: return null
    globe.renderer.onSurfaceCreated(null, null)
    globe.renderer.onSurfaceChanged(null, 1080, 1920)
    return globe
}

/** Draws [globe]'s frames, as its GL thread would, running the main looper between them until [done] holds. */
fun drawUntil(globe: MapView, done: () -> Boolean) = runUntil {
    globe.renderer.onDrawFrame(null)
    done()
}

/** A finger down and up at [point] on [view]; the tap is confirmed once the double-tap wait is over. */
fun tap(view: View, point: Vector2) {
    val time = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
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

/** Where each marker put on a map stands: its options' position, then where it is moved. */
private val placed = java.util.IdentityHashMap<Any, LatLng>()

/** Each map's camera where the app moved it, and the camera listeners the app set on it (by the setter's name). */
private val cameras = java.util.IdentityHashMap<Any, CameraPosition>()
private val cameraListeners = java.util.IdentityHashMap<Any, MutableMap<String, Any?>>()
private val unmoved = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)

/** The camera a camera update factory's [method] with [args] makes of [from], as a GoogleMap moves it (bounds: their centre). */
private fun moved(from: CameraPosition, method: String, args: Array<Any?>?): CameraPosition {
    val zoom = { z: Float -> CameraPosition(from.target, z, from.tilt, from.bearing) }
    return when (method) {
        "newCameraPosition" -> args!![0] as CameraPosition
        "newLatLng", "newLatLngZoom" -> CameraPosition(args!![0] as LatLng, args.getOrNull(1) as Float? ?: from.zoom, from.tilt, from.bearing)
        "newLatLngBounds", "newLatLngBoundsWithSize" -> CameraPosition((args!![0] as LatLngBounds).center, from.zoom, from.tilt, from.bearing)
        "zoomTo" -> zoom(args!![0] as Float)
        "zoomBy", "zoomByWithFocus" -> zoom(from.zoom + args!![0] as Float)
        "zoomIn" -> zoom(from.zoom + 1)
        "zoomOut" -> zoom(from.zoom - 1)
        else -> from
    }
}

/**
 * Google Play services' side of a map: answers as a map with nothing on it but its markers where they are put
 * (interfaces by another such answerer), its projection a plain one of its visible region onto the display. Its
 * camera goes where the app moves it, and a frame later it tells the camera listeners, a move begun by the app (an
 * animation's callback finished), then the camera at rest.
 */
private val mapsSdk: InvocationHandler = InvocationHandler { proxy, method, args ->
    if (proxy is ICameraUpdateFactoryDelegate) return@InvocationHandler ObjectWrapper.wrap { from: CameraPosition -> moved(from, method.name, args) }
    if (method.name.startsWith("setOnCamera")) return@InvocationHandler null.also { cameraListeners.getOrPut(proxy) { mutableMapOf() }[method.name] = args!![0] }
    if (method.name == "moveCamera" || method.name.startsWith("animateCamera")) {
        @Suppress("UNCHECKED_CAST")
        cameras[proxy] = (ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as (CameraPosition) -> CameraPosition)(cameras[proxy] ?: unmoved)
        Handler(Looper.getMainLooper()).postDelayed({
            val listeners = cameraListeners[proxy].orEmpty()
            (listeners["setOnCameraMoveStartedListener"] as zzv?)?.zzb(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
            (listeners["setOnCameraMoveListener"] as zzt?)?.zzb()
            (args.lastOrNull() as? zzd)?.zzc()
            (listeners["setOnCameraIdleListener"] as zzp?)?.zzb()
        }, 16)
        return@InvocationHandler null
    }
    if (method.name == "toScreenLocation") return@InvocationHandler ObjectWrapper.wrap(onScreen(args[0] as LatLng))
    if (method.name == "fromScreenLocation") return@InvocationHandler (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Point).let { p ->
        ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics.let { LatLng(60 - p.y * 120.0 / it.heightPixels, p.x * 180.0 / it.widthPixels - 90) }
    }
    if (method.returnType == LatLng::class.java) return@InvocationHandler placed[proxy]
    (args?.singleOrNull() as? LatLng)?.let { placed[proxy] = it }
    when (val type = method.returnType) {
        CameraPosition::class.java -> cameras[proxy] ?: unmoved
        VisibleRegion::class.java -> LatLngBounds(LatLng(-60.0, -90.0), LatLng(60.0, 90.0)).let { VisibleRegion(it.southwest, LatLng(-60.0, 90.0), LatLng(60.0, -90.0), it.northeast, it) }
        java.lang.Boolean.TYPE -> false
        Integer.TYPE, java.lang.Float.TYPE, java.lang.Long.TYPE, java.lang.Double.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0)
        else -> if (type.isInterface) standIn(type).also { made -> (args?.singleOrNull() as? MarkerOptions)?.let { placed[made] = it.position } } else null
    }
}

/** Where [at] is on the display, the visible region (lat -60..60, lon -90..90) spread over it. */
private fun onScreen(at: LatLng): Point = ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics.let {
    Point(((at.longitude + 90) / 180 * it.widthPixels).toInt(), ((60 - at.latitude) / 120 * it.heightPixels).toInt())
}

internal fun <T> standIn(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), mapsSdk))

/**
 * The 2D map in [view], if any: its getMapAsync callbacks get their map, as Google Play services hands it on a device
 * (the host has none; [delegate] answers for it), and the SDK's "needs Google Play services" message goes, as it goes once the map is there.
 * Returns the number of callbacks served.
 */
fun mapReady(view: View, delegate: IGoogleMapDelegate = standIn(IGoogleMapDelegate::class.java)): Int {
    CameraUpdateFactory.zza(standIn(ICameraUpdateFactoryDelegate::class.java))
    BitmapDescriptorFactory.zza(HostDescriptorFactory)
    fun View.mapView(): GoogleMapView? = this as? GoogleMapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.mapView() }
    val mapView = view.mapView() ?: return 0
    val lifecycleHelper = GoogleMapView::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(mapView)
    @Suppress("UNCHECKED_CAST")
    val pending = lifecycleHelper.javaClass.getDeclaredField("zze").apply { isAccessible = true }.get(lifecycleHelper) as MutableList<OnMapReadyCallback>
    val served = pending.toList().onEach { it.onMapReady(GoogleMap(delegate)) }
    pending.clear()
    mapView.removeAllViews()
    shadowOf(Looper.getMainLooper()).idle()
    return served.size
}
