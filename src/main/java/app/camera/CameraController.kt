/*
 * Drives a globe camera: it holds bearing, pitch, altitude and a globe rotation, and turns them
 * each frame into world, view and projection matrices, a world position, a pose and the
 * latitude/longitude bounds of the view. applyUpdate either writes those values at once or
 * installs a ViewAnimation. onFrame advances that animation, derives the zoom curve value, calls
 * updateCameraFrames, moves the camera state machine and rebuilds the culling frustum with a
 * horizon sphere. Picking goes through createRay, intersectGlobe and horizonPoint, which read
 * orientation and position. Those two are only current after updateCameraFrames, so picking and
 * setUniforms depend on it having run for the frame.
 */
package app.camera

import android.opengl.GLES20
import app.animation.Animation
import app.animation.ViewAnimation
import app.render.ShaderProgram
import app.map.MapMath
import app.map.MapView
import geo.LatLng2
import numeric.Interpolation
import geo.math.AxisAngle
import geo.math.BoundingSphere
import geo.math.LatLonRect
import geo.math.latMax
import geo.math.latMin
import geo.math.lonMax
import geo.math.lonMin
import geo.math.northEastCorner
import geo.math.northWestCorner
import geo.math.southEastCorner
import geo.angleTo
import geo.math.Matrix4
import geo.math.Quaternion
import geo.math.Ray
import geo.math.SphereIntersection
import geo.math.Vector2
import geo.math.Vector3
import geo.math.encode
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class CameraController(val map: MapView) {

    /**
     * Camera parameters
     */
    val cameraParams = app.camera.Camera().apply {
        viewOffset = Vector2(0.0, 0.0)
        viewportSize = Vector2(0.0, 0.0)
        screenSize = Vector2(0.0, 0.0)
        aspect = 1.0
        projection = Matrix4.identity()
        view = Matrix4.identity()
        flipY = true
    }

    var onCancelled: (() -> Unit)? = null

    var onMove: ((AnimationType) -> Unit)? = null

    var onStopped: (() -> Unit)? = null

    /** Each frame of a move, with the camera's position. */
    var moveEvents: ((CameraPosition2) -> Unit)? = null

    /**
     * onFrame rewrites enabled and value on each frame from groundDistance and pitch.
     */
    val zoomCurve = ZoomCurve()

    /** Where the camera is, as a coordinate with its height above the sphere. */
    val cartographic: LatLng2 get() = map.projection.toLatLng(position)

    /** The point on the globe the camera looks at. */
    val cartographicTarget: LatLng2 get() = pose.target

    /** The camera parameters under the name the polyline layers read the screen matrix from. */
    val matrices: Camera get() = cameraParams

    // camera world, view & projection frames
    var worldFrame = Matrix4.identity()
    /**
     * A copy of worldFrame with m30, m31 and m32 zeroed by updateCameraFrames. setUniforms sends
     * it as the model-view matrix.
     */
    var modelViewFrame = Matrix4.identity()
    /**
     * Projection times worldFrame, recomputed in updateCameraFrames.
     */
    var viewProjection = Matrix4.identity()
    /**
     * Inverse of worldFrame. Transforming the homogeneous origin gives the camera's world
     * position. Transforming with a fourth component of 0 gives world directions such as forward
     * (-Z) and up (+Y).
     */
    var orientation = Matrix4.identity()

    /**
     * Globe rotation built by latLonToRotation from a target coordinate and passed to computeFrame
     * as mapOrientation.
     */
    var rotation = Quaternion(0.0,0.0,0.0,1.0)

    /**
     * The setter clamps to [0, maxPitch], so assigning 95 stores 88. The initializer writes the
     * field directly, so maxPitch being declared later does not matter.
     */
    var pitch: Double = 0.0
        set(value) {
            field = value.coerceIn(0.0, maxPitch)
        }
    val maxPitch: Double = 88.0

    /**
     * Degrees, as computeFrame converts it with DEG_TO_RAD. It is normalized only in applyUpdate's
     * immediate path.
     */
    var bearing: Double = 0.0

    /**
     * Changed only through setState, which also dispatches the event.
     */
    private var state: CameraState = CameraState.IDLE

    var animationType: AnimationType = AnimationType.NONE

    /**
     * Same units as RADIUS. updateCameraFrames keeps altitude within [minAltitude, maxAltitude]
     * after each terrain correction.
     */
    val minAltitude: Double = 10.0
    val maxAltitude: Double = RADIUS * 3.0

    var altitude: Double = RADIUS * 2.0
    /**
     * Height above the terrain-adjusted floor computed in updateCameraFrames. It is negative when
     * the camera was below the floor before correction, and it selects the zoom curve stop.
     */
    var groundDistance = 0.0

    /**
     * Rebuilt on every updateCameraFrames from the screen-centre coordinate, the derived heading
     * and the pitch.
     */
    var pose: CameraPosition2 = CameraPosition2(LatLng2(0.0, 0.0, RADIUS * 2.0), 0.0, 0.0)

    // lat/lng bounds of the view
    var bounds = LatLonRect(
        northRad = Math.PI / 2,
        eastRad = Math.PI,
        southRad = -Math.PI / 2,
        westRad = -Math.PI
    )

    /**
     * Stays at the origin until the first updateCameraFrames.
     */
    var position: Vector3 = Vector3(0.0, 0.0, 0.0)

    /** The camera's world position, as the meshes read it to draw relative to the eye. */
    val pos: Vector3 get() = position

    /**
     * The previous frame's position. onFrame compares it with position to decide whether the
     * camera moved.
     */
    private var lastPosition = Vector3(0.0, 0.0, 0.0)

    // earth bounding sphere
    val boundingSphere = BoundingSphere(Vector3(0.0,0.0,0.0), RADIUS)

    // view frustum, including the horizon of the earth bounding sphere
    var cullingState: Frustum =
        cameraParams.buildFrustum(
            position,
            orientation.transform(AxisAngle(0.0, 0.0, -1.0, 0.0)).dehomogenize().normalize(),
            orientation.transform(AxisAngle(0.0, 1.0, 0.0, 0.0)).dehomogenize().normalize()
        )

    /**
     * Cleared at the start of applyUpdate and advanced by onFrame with the frame's delta time.
     */
    var animator: Animation? = null

    /**
     * basedOnRaycast is true only when the ray actually met the sphere; pickLatLon counts those
     * hits.
     */
    data class HorizonPointResult(val point: Vector3, val basedOnRaycast: Boolean)

    companion object {
        private const val RADIUS = 6378137.0

        /**
         * Computes a frame matrix given the bearing, tilt, distance, and orientation
         */
        fun computeFrame(bearing: Double, tilt: Double, dist: Double, mapOrientation: Quaternion): Matrix4 {
            // Degrees to radians conversion constant
            val DEG_TO_RAD = 0.017453292519943295

            // Create rotation quaternion for tilt around X axis
            val tiltQuat = Quaternion.fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, -tilt * DEG_TO_RAD))

            // Create rotation quaternion for bearing around Z axis
            // First rotate UP vector by tilt quaternion
            val rot = Vector3(0.0, 0.0, 1.0).rotate(tiltQuat)
            // The bearing axis is +Z after the tilt rotation, so heading turns about the tilted
            // axis rather than the untilted one.
            val bearingQuat = Quaternion.fromAxisAngle(AxisAngle(rot, bearing * DEG_TO_RAD))

            // Combined world transformation frame
            val worldFrame = Matrix4.translation(Vector3(0.0, 0.0, -dist)).multiply(
                    Matrix4.fromQuaternion(bearingQuat.multiply(tiltQuat))
                ).multiply(
                    Matrix4.translation(Vector3(0.0, 0.0, dist))
                ).multiply(
                    Matrix4.translation(Vector3(0.0, 0.0, -(dist + RADIUS))).multiply(Matrix4.fromQuaternion(mapOrientation))
                )

            // Composed as T(-dist)·R·T(dist)·T(-(dist+RADIUS))·mapOrientation. With zero tilt and
            // bearing, the sphere centre lands at z = -(dist+RADIUS), so the nearest surface point
            // sits dist in front of the eye, and tilt and bearing pivot about that surface point.
            return worldFrame
        }

        /**
         * The altitude of latLon plays no part; only latitude and longitude in radians shape the
         * rotation.
         */
        fun latLonToRotation(latLon: LatLng2): Quaternion {
            return Quaternion.fromAxisAngle(
                AxisAngle(1.0, 0.0, 0.0, latLon.latitudeRadians)
            ).multiply(
                Quaternion.fromAxisAngle(
                    AxisAngle(
                        0.0,
                        1.0,
                        0.0,
                        -latLon.longitudeRadians
                    )
                )
            )
        }

        /**
         * hits works as a counter shared across calls and goes up only for real sphere hits.
         * updateCameraFrames uses that count to decide whether the bounds are meaningful.
         */
        fun pickLatLon(cameraController: CameraController, hits: Ref.IntRef, uv: Double, u: Double): LatLng2 {
            val result = horizonPoint(cameraController, uv, u)
            val (worldPoint, intersected) = result
            if (intersected) hits.element += 1
            return cameraController.map.projection.toLatLng(worldPoint)
        }

        fun horizonPoint(c: CameraController, uv: Double, u: Double): HorizonPointResult {
            val ray = c.createRay(uv, u)
            val rayIntersection = c.intersectGlobe(ray)
            if (rayIntersection != null) return HorizonPointResult(rayIntersection, true)

            // sqrt((2R+h)·h) equals sqrt((R+h)² - R²), the tangent length from height h to the
            // sphere. For h = R it gives about 1.73R, and it is capped at 4R.
            val distance = sqrt((2.0 * RADIUS + c.altitude) * c.altitude).coerceAtMost(4 * RADIUS)
            // Normalizing and scaling by RADIUS pushes the point onto the sphere; this works
            // because the sphere is centred at the origin.
            val horizonPoint = ray.origin.add(ray.direction.scale(distance)).normalize().scale(RADIUS)
            return HorizonPointResult(horizonPoint, false)
        }
    }

    /**
     * glUniform calls write to the program currently in use, so the shader must be bound before
     * this runs.
     */
    fun setUniforms(shader: ShaderProgram) {
        val viewportSize = cameraParams.viewportSize
        GLES20.glUniform2f(
            shader.getLocation("u_camera.viewportSize"),
            viewportSize.x.toFloat(),
            viewportSize.y.toFloat()
        )
        shader.setVec3("u_camera.position", position)
        // The position goes to the shader twice more, as the high and low parts returned by
        // encode.
        shader.setVec3Values("u_camera.posHigh", position.encode().high)
        shader.setVec3Values("u_camera.posLow", position.encode().low)

        shader.setFloat("u_camera.near", 0.01)
        shader.setFloat("u_camera.far", RADIUS * 4.0)
        shader.setMatrix4("u_camera.projMat", cameraParams.projection)
        shader.setMatrix4("u_camera.modelViewMat", modelViewFrame)
        // This is the distance from the globe centre, not the altitude field.
        shader.setFloat("u_camera.altitude", position.length())
        shader.setFloat("u_camera.fogDensity", 1.85e-5)

        shader.setFloat("u_camera.logDepth", cameraParams.logDepth)
    }

    /** The polyline layers' name for setUniforms. */
    fun bindUniforms(shader: ShaderProgram) = setUniforms(shader)

    /**
     * Creates a ray in world space from the given normalized screen coordinates
     *
     * @param ndcX Normalized screen coordinate X (0 to 1)
     * @param ndcY Normalized screen coordinate Y (0 to 1)
     * @return Ray in world space for intersection tests
     */
    fun createRay(ndcX: Double, ndcY: Double): Ray {
        // view first holds xEnd and is then reused for yStart. x and y come from interpolating the
        // camera's start and end extents by ndcX and ndcY.
        var view = cameraParams.xEnd
        val x = Interpolation.interpolate(cameraParams.xStart, view, ndcX, view)
        view = cameraParams.yStart
        val y = cameraParams.yEnd

        // The point is placed at z = -0.010 in view space and transformed with w = 1, so the
        // inverse view translation applies.
        val clip = Vector3(
            x,
            Interpolation.interpolate(view, y, ndcY, y),
            -0.010 // Near plane
        )

        // Transform through inverse view matrix
        val worldPoint = orientation.transform(AxisAngle(clip.x, clip.y, clip.z, 1.0))
        val dehomogenized = worldPoint.dehomogenize()

        // Every ray starts at the camera position and points through the near-plane point.
        val direction = dehomogenized.subtract(position).normalize()
        return Ray(position, direction)
    }

    /**
     * y is flipped, so for a 1080×1920 viewport the window point (540, 0) becomes (0.5, 1.0).
     */
    fun rayFromWindow(windowPosition: Vector2): Ray {
        val windowSize = cameraParams.viewportSize
        val a = windowPosition.x / windowSize.x
        val b = 1.0 - (windowPosition.y / windowSize.y)
        return createRay(a, b)
    }

    fun getCenterLatLon(): LatLng2 {
        val ray = createRay(0.5, 0.5)
        val intersection = intersectGlobe(ray)
        // When the centre ray misses the globe, the camera position itself is converted. The
        // altitude is then replaced by the altitude field.
        val worldPoint = intersection ?: position
        val coord = map.projection.toLatLng(worldPoint)
        return coord.copy(altitude = altitude)
    }

    fun applyUpdate(update: CameraUpdate, durationMs: Int, onFinish: (() -> Unit)?) {
        // Any running animation is dropped before the new target is computed, including when
        // durationMs is 0.
        animator = null
        val target = when (update) {
            is CameraUpdate.ZoomUpdate -> {
                // A null zoom leaves the altitude null, so the current altitude is kept below.
                LatLng2(
                    latitude = update.latitude,
                    longitude = update.longitude,
                    altitude = update.zoom?.let { ZoomAltitude.altitudeForZoom(it, map.projection.toLatLng(position).latitude) }
                )
            }

            is CameraUpdate.PositionUpdate -> update.position.target

            is CameraUpdate.BoundsUpdate -> {
                val bounds = update.bounds
                val east = bounds.lonMax
                val west = bounds.lonMin
                // center longitude of the bounds, wrapped into [-PI, PI]
                val center = (west + (if (east < west) east + 2.0 * Math.PI else east)) * 0.5 + Math.PI
                val wrapped = (center.mod(2.0 * Math.PI) + 2.0 * Math.PI).mod(2.0 * Math.PI)
                val centerLng = (if (abs(wrapped) < 1e-14 && abs(center) > 1e-14) 2.0 * Math.PI else wrapped) - Math.PI
                val centerLat = (bounds.latMin + bounds.latMax) * 0.5 * 57.29577951308232

                LatLng2(latitude = centerLat, longitude = centerLng * 57.29577951308232, altitude = null)
            }
        }

        val targetPosition = map.projection.toCartesian(target)
        val targetOrientation = latLonToRotation(target)

        // A target without an altitude keeps the current altitude.
        var altitude = target.altitude?.toDouble() ?: this.altitude
        var heading: Double
        var tilt: Double

        when (update) {
            is CameraUpdate.PositionUpdate -> {
                heading = 0.0
                tilt = update.position.tilt
                heading = update.position.heading
            }

            is CameraUpdate.BoundsUpdate -> {
                heading = 0.0
                tilt = 0.0
                val bounds = update.bounds
                // The larger of the top-edge and east-edge spans is halved. It is then divided by
                // sin(fieldOfView/2) and measured along the target's outward normal, minus RADIUS.
                val width = max(
                    bounds.northEastCorner.angleTo(bounds.northWestCorner),
                    bounds.northEastCorner.angleTo(bounds.southEastCorner)
                ) * 0.5
                val cameraDistance = width / sin(cameraParams.fieldOfView * 0.5)
                val minDistance = targetPosition.add(targetPosition.normalize().scale(cameraDistance)).length() - RADIUS
                // Any positive padding adds 20%, so a minDistance of 1000 becomes 1200.
                altitude = minDistance + if (update.padding > 0) 0.2 * minDistance else 0.0
            }

            else -> {
                heading = 0.0
                tilt = 0.0
            }
        }

        // With no duration, the values are applied at once and onFinish runs synchronously.
        // Matrices and pose follow on the next updateCameraFrames.
        if (durationMs == 0) {
            bearing = MapMath.normalizeAngle(heading)
            pitch = tilt
            this.altitude = altitude
            rotation = targetOrientation
            animationType = AnimationType.API_ANIMATION
            onFinish?.invoke()
            return
        }

        // Converted to seconds, so 1500 ms becomes 1.5 s.
        animator = ViewAnimation(
            cameraController = this,
            goal = CameraPosition2(
                target = LatLng2(
                    latitude = target.latitude,
                    longitude = target.longitude,
                    altitude = altitude
                ),
                heading = heading,
                tilt = tilt
            ),
            durationS = (durationMs / 1000.0),
            onFinish = onFinish
        )
        animationType = AnimationType.DEVELOPER_ANIMATION
    }

    /**
     * Performs ray-sphere intersection test
     * @param ray Ray to test for intersection
     * @return Intersection point, or null if no intersection
     */
    fun intersectGlobe(ray: Ray): Vector3? {
        val intersection = boundingSphere.intersectRay(ray, 1.0)
        if (intersection == null) return null
        // If near is not positive the origin is inside the sphere, so the far hit in front is
        // used.
        val distance = if (intersection.near > 0.0) intersection.near else intersection.far
        return ray.origin.add(ray.direction.scale(distance))
    }

    fun setState(newState: CameraState) {
        // Repeated states are suppressed except MOVING, which dispatches on every call so
        // listeners get an event per moving frame.
        if (newState == state && newState != CameraState.MOVING) return
        state = newState
        map.dispatchCameraEvent(StateChangeEvent(newState, this))
    }

    fun onFrame(deltaTime: Double) {
        map.currentTS

        animator?.update(this, deltaTime)

        // curve value for the current ground distance, scaled by pitch
        val curve = zoomCurve
        val distance = groundDistance
        val stops = curve.stops
        // The curve is enabled only below the first stop key.
        curve.enabled = distance < stops.keys.first()
        val curveLevel = if (!curve.enabled) {
            0.0
        } else {
            var index = -1
            for (key in stops.keys) {
                // index counts the keys at or above distance, minus one. For keys 1000, 500, 100
                // and distance 300 this gives index 1, so lower is 500, upper is 100 and fraction
                // = (300-500)/(100-500) = 0.5. Below the last key, lower and upper coincide and
                // that key's value is used.
                if (key >= distance) index++
            }
            val lastIndex = stops.keys.size - 1
            val lower = stops.entries.elementAt(index.coerceIn(0..lastIndex))
            val upper = stops.entries.elementAt((index + 1).coerceIn(0..lastIndex))
            if (lower == upper) {
                upper.value
            } else {
                val fraction = ((distance - lower.key) / (upper.key - lower.key)).coerceIn(0.0, 1.0)
                Interpolation.interpolate(upper.value, lower.value, fraction.coerceIn(0.0, 1.0), lower.value)
            }
        }
        // Pitch scales the level linearly up to 70°: a pitch of 35 gives half, and 70 or more
        // gives the full value.
        curve.value = min(pitch / 70.0, 1.0) * curveLevel

        // frames need to be updated every frame
        updateCameraFrames()

        // Check for view change.
        val hasMoveStopped = position == lastPosition
        val hasMotion = state == CameraState.MOVE_STARTED || state == CameraState.MOVING
        // Motion begins as MOVE_STARTED and continues as MOVING. It becomes IDLE only once the
        // position repeats and the map is not being touched; while touched, the state is kept.
        if (!hasMotion && !hasMoveStopped) {
            setState(CameraState.MOVE_STARTED)
        } else if (hasMotion && !hasMoveStopped) {
            setState(CameraState.MOVING)
        } else if (hasMotion && !map.beingTouched && hasMoveStopped) {
            setState(CameraState.IDLE)
        }
        lastPosition = position

        val sphere = boundingSphere
        val cameraPosition = position

        val intersection = SphereIntersection()

        intersection.cameraPosition = cameraPosition
        val center = sphere.center
        intersection.center = center
        val radius : Double = sphere.radius
        intersection.radius = radius

        val dist = center.subtract(cameraPosition)
        val distSquared = dist.lengthSquared()
        val radiusSquared = radius * radius

        // The tangent length is set only when the camera is outside the sphere. A camera at 2R
        // from the centre gets sqrt(3)R.
        if (distSquared > radiusSquared) {
            val tangentLength = Math.sqrt(distSquared - radiusSquared)
            val inverseDistance = 1.0 / sqrt(distSquared)

            val tangentPoint = cameraPosition.add(dist.scale(inverseDistance).scale(tangentLength * tangentLength * inverseDistance))
            intersection.tangentLength = tangentLength
        }

        val position = position
        // A fourth component of 0 turns forward (-Z) and up (+Y) into world directions without
        // translation. The horizon sphere is appended to the rebuilt frustum.
        val n = orientation.transform(AxisAngle(0.0, 0.0, -1.0, 0.0)).dehomogenize().normalize()
        val u: Vector3 = orientation.transform(AxisAngle(0.0, 1.0, 0.0, 0.0)).dehomogenize().normalize()
        cullingState = cameraParams.buildFrustum(position, n , u)
        cullingState.spheres.add(intersection)
    }

    fun updateCameraFrames() {

        // Distance from the globe centre to the eye under the current parameters, taken from the
        // inverse frame.
        val worldOrigin = computeFrame(bearing, pitch, altitude, rotation).inverse().transform(AxisAngle(0.0, 0.0, 0.0, 1.0)).dehomogenize().length()
        val distanceToGround = worldOrigin - RADIUS
        // position still holds the previous call's value here, because it is reassigned further
        // down.
        val groundElevation = map.getElevationAt(map.projection.toLatLng(position))
        val clampedGroundElevation = (groundElevation ?: 0.0) * 1.3
        val minAltitude = this.minAltitude + clampedGroundElevation

        // The camera is raised by the shortfall. With a minimum of 10 and an elevation of 100 the
        // floor is 140, so a distance of 120 adds 20. The result is then clamped to the altitude
        // limits.
        if (minAltitude > distanceToGround) {
            this.altitude += minAltitude - distanceToGround
        }
        this.altitude = this.altitude.coerceIn(this.minAltitude, this.maxAltitude)
        groundDistance = distanceToGround - minAltitude

        // The projection is refreshed before viewProjection reads it.
        cameraParams.updateProjection()

        worldFrame = computeFrame(bearing, pitch, altitude, rotation)

        this.modelViewFrame = Matrix4(
            worldFrame.m00, worldFrame.m01, worldFrame.m02, worldFrame.m03,
            worldFrame.m10, worldFrame.m11, worldFrame.m12, worldFrame.m13,
            worldFrame.m20, worldFrame.m21, worldFrame.m22, worldFrame.m23,
            worldFrame.m30, worldFrame.m31, worldFrame.m32, worldFrame.m33
        )
        modelViewFrame.m30 = 0.0
        modelViewFrame.m31 = 0.0
        modelViewFrame.m32 = 0.0
        this.viewProjection = cameraParams.projection.multiply(worldFrame)
        cameraParams.projection.multiply(modelViewFrame)
        this.orientation = worldFrame.inverse()
        this.position = orientation.transform(AxisAngle(0.0, 0.0, 0.0, 1.0)).dehomogenize()
        // This must follow the reassignment of orientation and position, because the centre ray
        // reads both.
        val center = getCenterLatLon()
        val rotation = Quaternion.fromMatrix(computeFrame(bearing, 0.0, altitude, rotation))
        var up = Vector3(0.0, 1.0, 0.0)
        val localUp = up.rotate(rotation).normalize()
        // The up axis of the zero-tilt frame gives the heading. An up of (0, 1) gives atan2 = 90°,
        // hence 0.
        val heading = Math.atan2(localUp.y, localUp.x) * 57.29577951308232 - 90.0
        pose = CameraPosition2(center, MapMath.normalizeAngle(heading), pitch)

        val hits = Ref.IntRef()

        // The eight samples are the screen corners and edge midpoints; each one that hits the
        // globe adds to hits.
        val a = pickLatLon(this, hits, 0.0, 1.0)
        val b = pickLatLon(this, hits, 0.5, 1.0)
        val c = pickLatLon(this, hits, 1.0, 1.0)
        val d = pickLatLon(this, hits, 0.0, 0.5)
        val e = pickLatLon(this, hits, 1.0, 0.5)
        val f = pickLatLon(this, hits,0.0, 0.0)
        val g = pickLatLon(this, hits, 0.5, 0.0)
        val h = pickLatLon(this, hits, 1.0, 0.0)

        // With fewer than three hits the bounds cover the whole globe.
        if (hits.element >= 3) {
            val points = arrayOf(a, d, b, f, g, h, e, c)
            this.bounds = LatLonRect.fromCoordinates(points.map { LatLng2(it.latitudeRadians, it.longitudeRadians) }.toTypedArray())
            var prevX: Double = c.longitudeRadians
            for (index in 0 until 8) {
                val currentX = points[index].longitudeRadians
                // Any longitude jump above π between consecutive samples, starting from c, falls
                // back to whole-globe bounds. A step from 179° to -179° is one such jump.
                if (abs(currentX - prevX) > Math.PI) {
                    this.bounds = LatLonRect(
                        northRad = Math.PI / 2,
                        eastRad = Math.PI,
                        southRad = -Math.PI / 2,
                        westRad = -Math.PI
                    )
                    break
                }
                prevX = currentX
            }
        } else {
            this.bounds = LatLonRect(
                northRad = Math.PI / 2,
                eastRad = Math.PI,
                southRad = -Math.PI / 2,
                westRad = -Math.PI
            )
        }
    }
}
