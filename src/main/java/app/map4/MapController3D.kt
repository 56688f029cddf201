/*
 * Adapts a 3D MapController and a LabelOverlayView to the shared map-controller interface, and
 * loads aircraft models for that map. Camera calls go to the map's enqueue methods, and the state
 * snapshot is derived from the map's visible rectangle and camera position. loadModel reads four
 * model files for one id on the IO dispatcher, attaches flat mesh nodes for a few icon names, then
 * registers the resulting ModelSet with the map under that id.
 */
package app.map4

import android.content.Context
import android.graphics.Point
import app.aircraft.PollIntervals
import app.camera.CameraUpdate
import app.map.MapController
import app.maplabel.LabelOverlayView
import app.polyline.PolylineOptions
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.utils.MapBounds
import flightpath.MapState
import geo.math.AxisAngle
import geo.math.Quaternion
import geo.math.Rect2
import geo.math.Vector2
import geo.math.Vector3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import geo.LatLng2
import mesh.MeshNode
import marker.MarkerOptions
import marker.ModelSet
import wavefront.ModelLoader

/**
 * map carries every camera, projection, polyline and model call below; labelLayerView is returned
 * as the label overlay and given dark tiles on initialize.
 */
internal class MapController3D(
    val map: MapController,
          val labelLayerView: LabelOverlayView
) : MapControllerBase() {

    override fun getMapType() = MapType.MAP_3D
    override fun isReady() = true
    /**
     * Both flows use MutableSharedFlow defaults: no replay and no buffer, so a value emitted while
     * nobody collects is dropped, and emit suspends until current collectors take it.
     */
    val cameraStateFlow = MutableSharedFlow<MapState?>()
    val cameraEventFlow = MutableSharedFlow<CameraEvent>()
    override fun getLabelOverlay() = labelLayerView

    /**
     * Links the overlay to this controller during construction, so the link exists even before
     * initialize runs.
     */
    init {
        labelLayerView.setSource(this)
    }

    override fun initialize(context: Context, settings: MapSettings) {

        // The 3D map always uses dark tiles
        this.labelLayerView.setIsDarkMapTiles(true)
    }

    /**
     * Converts the map's current position on every call; nothing is cached.
     */
    override fun getCameraPosition()           = map.getPosition().toCameraPosition()
    /**
     * Padding and zoom requests are accepted and ignored.
     */
    override fun setPadding(bottom: Int, top: Int)  {}
    override fun setZoom(value: Float)         {}
    override fun moveCamera(target: LatLng2, zoom: Double) = map.enqueueMoveTo(target, zoom)
    /**
     * A null duration falls back to 1000, so animateCamera(update, null, cb) becomes
     * enqueueCameraUpdateWithCallback(update, 1000, cb); onFinish passes through, possibly null.
     */
    override fun animateCamera(cameraUpdate: CameraUpdate, durationMs: Int?, onFinish: (() -> Unit)?) = map.enqueueCameraUpdateWithCallback(cameraUpdate, durationMs ?: 1000, onFinish)
    /**
     * Adds the described polyline to the map and wraps the returned handle with
     * MapPolyline.fromPolyline.
     */
    override fun createMarker(markerOptions: PolylineOptions): MapPolyline = MapPolyline.fromPolyline(map.addPolyline(markerOptions))
    /**
     * Queues the update with no duration or callback, unlike animateCamera.
     */
    override fun moveCamera(marker: CameraUpdate) = map.enqueueCameraUpdate(marker)
    /**
     * When the projection yields null the result is Point(-500, -500), left of and above the
     * view's origin, rather than null.
     */
    override fun toScreenPoint(coordinate: LatLng2) = (map.projectToScreen(coordinate) ?: Point(-500, -500))
    override fun getState(): MapState {
        val vRect = map.getVisibleRectangle()
        val cameraPosition = getCameraPosition()
        // Bounds combine the visible rectangle, the current camera position and the global
        // PollIntervals.mapZoomScale.
        return MapBounds.computeBounds(vRect, cameraPosition, PollIntervals.mapZoomScale)
    }

    /**
     * modelSet acts as an allow list: an icaoId not in it returns at once without launching
     * anything. iconName picks the file names and the extra nodes, and defaults to icaoId. The
     * work runs in scope on Dispatchers.IO, so this returns before the model is registered.
     */
    fun loadModel(scope: CoroutineScope,
                    modelSet: Set<String>,
                    icaoId: String,
                    iconName: String = icaoId,
                    modelFarDistance: Double = 20.0,
                    modelNearDistance: Double = 35.0,
                    modelNearDistance2: Double = 0.0) {

        if (!modelSet.contains(icaoId)) return
        val context = PlaneFinderApplication.appContext
        // Density scales the two distance arguments: with density 2.0 the defaults 20.0 and 35.0
        // become 40.0 and 70.0, while modelNearDistance2 stays unscaled.
        val density = context.resources.displayMetrics.density
        scope.launch(Dispatchers.IO) {
            val t2 = System.nanoTime()
            // Reads 3D/<icaoId>/<iconName>_LOD0 to _LOD3, e.g. 3D/C172/C172_LOD0 for icaoId C172.
            // Each entry pairs with a number rising from 0.0 to 482802.0, and only the last passes
            // true. A load that throws ends the coroutine before registration.
            val modelSets = arrayOf(
                MarkerOptions(ModelLoader.load(context,"${"3D/"}$icaoId/${iconName}_LOD0"), 0.0),
                MarkerOptions(ModelLoader.load(context,"${"3D/"}$icaoId/${iconName}_LOD1"), 4828.0199999999995),
                MarkerOptions(ModelLoader.load(context,"${"3D/"}$icaoId/${iconName}_LOD2"), 321868.0),
                MarkerOptions(ModelLoader.load(context,"${"3D/"}$icaoId/${iconName}_LOD3"), 482802.0, true)
            )
            val lineWidth = modelNearDistance * density
            val modelSet1 = ModelSet(modelSets, modelFarDistance * density, lineWidth, modelNearDistance2)
            // Extra nodes are added for five icon names only; any other iconName registers the
            // four models unchanged. Every node goes into the batches of entries 0 to 2 only, so
            // the entry flagged true never carries them.
            when (iconName) {

                "Chinook" -> {
                    // Chinook: two nodes, one at z -6.0278 and height 4.5, the other at z 6.1085
                    // and height 5.9, both scaled 18.29.
                    run {
                        run {
                            val texture1 = Vector2(.666, .333)
                            val textureExtend = Vector2(.333, .333)
                            // MeshNode takes a Rect2 built from texture1 and textureExtend; its
                            // trs transform is then set in place through with.
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(0.0, 4.5, -6.0278)
                                scaling     = Vector3(18.29, 18.29, 1.0)
                                // Scaling leaves Z at 1.0, so only X and Y stretch; the rotation
                                // is a quarter turn, π/2, about the X axis.
                                rotation = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                        run {
                            val texture1 = Vector2(.666, .333)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(0.0, 5.9, 6.1085)
                                scaling     = Vector3(18.29, 18.29, 1.0)
                                rotation = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                    }
                }

                "Drone" -> {
                    // Drone: four nodes at height 1.201, one at each (±0.244, ±0.244) corner in X
                    // and Z, each scaled 0.3 and turned π/2 about X.
                    run {
                        run {
                            val texture1 = Vector2(.666, 0.33399999999999996)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(0.244, 1.201, -0.244)
                                scaling     = Vector3(0.3, 0.3, 1.0)
                                rotation = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                        run {
                            val texture1 = Vector2(.666, 0.33399999999999996)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(-0.244, 1.201, -0.244)
                                scaling     = Vector3(0.3, 0.3, 1.0)
                                rotation = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                        run {
                            val texture1 = Vector2(.666, 0.33399999999999996)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(0.244, 1.201, 0.244)
                                scaling     = Vector3(0.3, 0.3, 1.0)
                                rotation = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                        run {
                            val texture1 = Vector2(.666, 0.33399999999999996)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(-0.244, 1.201, 0.244)
                                scaling     = Vector3(0.3, 0.3, 1.0)
                                rotation = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                    }
                }

                "C172"  -> {
                    // C172: a single node at (0, -0.4, -4.85) scaled 1.91, with no rotation
                    // assigned.
                    run {
                        run {
                            val texture1 = Vector2(.333, .667)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(0.0, -0.4, -4.85)
                                scaling     = Vector3(1.91, 1.91, 1.0)
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                    }
                }

                "Q400" -> {
                    // Q400: two unrotated nodes mirrored across X at ±4.4, both at height 1.0 and
                    // z -6.5, scaled 4.1.
                    run {
                        run {
                            val texture1 = Vector2(0.0, .667)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(-4.4, 1.0, -6.5)
                                scaling     = Vector3(4.1, 4.1, 1.0)
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                        run {
                            val texture1 = Vector2(0.0, .667)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(4.4, 1.0, -6.5)
                                scaling     = Vector3(4.1, 4.1, 1.0)
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                    }
                }

                "AW139" -> {
                    // AW139: one node at height 3.35, scaled 13.8 and turned about X, plus a
                    // smaller node whose texture1 is (.333, .667) instead of (.0, .667).
                    run {
                        run {
                            val texture1 = Vector2(.0, .667)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(0.0, 3.35, 0.0)
                                scaling     = Vector3(13.8, 13.8, 1.0)
                                rotation = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                        run {
                            val texture1 = Vector2(.333, .667)
                            val textureExtend = Vector2(.333, .333)
                            val meshNode = MeshNode(Rect2(texture1, textureExtend))
                            with(meshNode.trs) {
                                translation = Vector3(-0.58, 2.2, 8.5)
                                scaling     = Vector3(2.7, 2.7, 1.0)
                                // Unlike the other turned nodes, this one rotates π/2 about the Y
                                // axis.
                                rotation = Quaternion.fromAxisAngle(AxisAngle(0.0, 1.0, 0.0, Math.PI / 2))
                            }
                            (0..2).forEach { modelSets[it].batch.children.add(meshNode) }
                        }
                    }
                }
            }
            // Registration runs only after all extra nodes are added, so the map receives batches
            // that are already complete.
            map.registerMarkerModel(icaoId, modelSet1)
        }
    }
}
